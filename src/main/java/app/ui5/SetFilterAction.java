/*
 * Callback that writes a value derived from flag and text into filterState, then returns Unit2.
 * Kind 0 stores the text itself or null, kind 1 replaces the state with a one-element or empty
 * set, and kinds 2 and above change the existing set by one key.
 */
package app.ui5;

import androidx.compose.runtime.MutableState;
import app.callbacks.Callback;
import app.util.EmptySetHolder;
import app.util.FilterSets;
import app.util.Unit2;
import java.util.Set;

public final class SetFilterAction implements Callback {
    public final int kind;
    public final boolean flag;
    public final String text;
    public final MutableState filterState;

    public SetFilterAction(boolean flag, String text, MutableState filterState, int kind) {
        this.kind = kind;
        this.flag = flag;
        this.text = text;
        this.filterState = filterState;
    }

    @Override
    public final Object run() {
        switch (kind) {
            case 0:
                // A true flag clears the selection to null, and a false flag stores text.
                filterState.setValue(flag ? null : text);
                return Unit2.INSTANCE;
            case 1:
                // Here a true flag picks the empty set and a false flag the singleton of text, the
                // opposite polarity of kind 0 in FilterToggleHandler.
                Set singleton = flag ? EmptySetHolder.EMPTY : FilterSets.singleton(text);
                filterState.setValue(singleton);
                return Unit2.INSTANCE;
            case 2: {
                boolean flag = this.flag;
                String text = this.text;
                MutableState filterState2 = filterState;
                // A true flag passes the key to FilterSets.plus and a false flag to
                // FilterSets.minus, each applied to the set currently stored; the default case
                // repeats this.
                filterState2.setValue(flag ? FilterSets.plus(text, (Set) filterState2.getValue()) : FilterSets.minus(text, (Set) filterState2.getValue()));
                return Unit2.INSTANCE;
            }
            default: {
                boolean flag3 = flag;
                String text3 = text;
                MutableState filterState3 = filterState;
                filterState3.setValue(flag3 ? FilterSets.plus(text3, (Set) filterState3.getValue()) : FilterSets.minus(text3, (Set) filterState3.getValue()));
                return Unit2.INSTANCE;
            }
        }
    }
}
