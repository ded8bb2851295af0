/*
 * Function12 callback that receives a Boolean and rewrites the set in filterState using the text
 * key, then returns Unit2. Kind 0 replaces the whole set, and every other kind adds or removes one
 * key from the current set.
 */
package app.ui5;

import androidx.compose.runtime.MutableState;
import app.callbacks.Function12;
import app.util.EmptySetHolder;
import app.util.FilterSets;
import app.util.Unit2;
import java.util.Set;

public final class FilterToggleHandler implements Function12 {
    public final int kind;
    public final String text;
    public final MutableState filterState;

    public FilterToggleHandler(String text, MutableState filterState, int kind) {
        this.kind = kind;
        this.text = text;
        this.filterState = filterState;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        // The argument is unboxed directly, so a null or non-Boolean argument throws before any
        // state changes.
        boolean booleanValue = (Boolean) obj;
        switch (kind) {
            case 0:
                // True stores a singleton of text and false the shared empty set, so any other
                // keys are dropped either way.
                Set singleton = booleanValue ? FilterSets.singleton(text) : EmptySetHolder.EMPTY;
                filterState.setValue(singleton);
                return Unit2.INSTANCE;
            case 1:
                String key = text;
                MutableState state = filterState;
                // The toggle is inverted: true passes the key to FilterSets.minus and false to
                // FilterSets.plus, both working on the set currently stored. The default case
                // repeats this behaviour.
                state.setValue(booleanValue ? FilterSets.minus(key, (Set) state.getValue()) : FilterSets.plus(key, (Set) state.getValue()));
                return Unit2.INSTANCE;
            default:
                String key3 = text;
                MutableState state3 = filterState;
                state3.setValue(booleanValue ? FilterSets.minus(key3, (Set) state3.getValue()) : FilterSets.plus(key3, (Set) state3.getValue()));
                return Unit2.INSTANCE;
        }
    }
}
