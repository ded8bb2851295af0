/*
 * Runs one of many small actions on a single MutableState, chosen by i. The actions flip a
 * Boolean, or set it to true, false, null, CropDragMode.None, or the strings "heads" and "tails".
 * Others open or close a menu through ChatComponents.setMenuExpanded, or invoke a function stored
 * in the state. Most branches return Unit2.INSTANCE; branches 5, 6, 7, 13 and 14 instead return a
 * value built from or read from the state. Each branch assumes the state holds the matching type;
 * a mismatch throws ClassCastException.
 */
package app.animelist;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import app.chat2.ChatComponents;
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider;
import androidx.compose.foundation.lazy.LazyListIntervalContent;
import app.ui3.CropDragMode;

import androidx.compose.foundation.lazy.grid.LazyGridIntervalContent;

import java.util.List;

import app.functions.Callback;
import app.functions.Function12;

import app.core.Unit2;

public final class StateToggleAction implements Callback {
    /**
     * Values 0 to 28 have cases. Any other value, including a negative one, sets the state to
     * false.
     */
    public final int i;
    public final MutableState state;

    public StateToggleAction(MutableState mutableState, int i) {
        this.i = i;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        MutableState mutableState;
        switch (this.i) {
            case 0:
                MutableState mutableState2 = this.state;
                // Flips the stored Boolean, so true becomes false and false becomes true. Cases 1,
                // 12 and 25 do the same, and a null value throws NullPointerException on unboxing.
                mutableState2.setValue(Boolean.valueOf(!((Boolean) mutableState2.getValue()).booleanValue()));
                return Unit2.INSTANCE;
            case 1:
                MutableState mutableState3 = this.state;
                mutableState3.setValue(Boolean.valueOf(!((Boolean) mutableState3.getValue()).booleanValue()));
                return Unit2.INSTANCE;
            case 2:
                this.state.setValue(Boolean.FALSE);
                return Unit2.INSTANCE;
            case 3:
                // Cases 3 and 4 both reset the state to CropDragMode.None.
                this.state.setValue(CropDragMode.None);
                return Unit2.INSTANCE;
            case 4:
                this.state.setValue(CropDragMode.None);
                return Unit2.INSTANCE;
            case 5:
                // Reads a Function1 from the state and wraps it in a new LazyListIntervalContent
                // on each call. Case 6 does the same for a LazyGridIntervalContent.
                return new LazyListIntervalContent((kotlin.jvm.functions.Function1) this.state.getValue());
            case 6:
                return new LazyGridIntervalContent((kotlin.jvm.functions.Function1) this.state.getValue());
            case 7:
                // Invokes the stored Function0 and returns its result cast to
                // LazyLayoutItemProvider. A null stored function throws NullPointerException here,
                // unlike cases 10 and 11.
                return (LazyLayoutItemProvider) ((kotlin.jvm.functions.Function0) this.state.getValue()).invoke();
            case 8:
                // Cases 8, 9, 20, 23 and 28 only choose the state here and break.
                mutableState = this.state;
                break;
            case 9:
                mutableState = this.state;
                break;
            case 10:
                kotlin.jvm.functions.Function0 callback = (kotlin.jvm.functions.Function0) this.state.getValue();
                // A null stored function is skipped, so cases 10 and 11 do nothing until one is
                // set.
                if (callback == null) {
                    return Unit2.INSTANCE;
                }
                callback.invoke();
                return Unit2.INSTANCE;
            case 11:
                kotlin.jvm.functions.Function0 callback2 = (kotlin.jvm.functions.Function0) this.state.getValue();
                if (callback2 == null) {
                    return Unit2.INSTANCE;
                }
                callback2.invoke();
                return Unit2.INSTANCE;
            case 12:
                MutableState mutableState4 = this.state;
                mutableState4.setValue(Boolean.valueOf(!((Boolean) mutableState4.getValue()).booleanValue()));
                return Unit2.INSTANCE;
            case 13:
                State state = this.state;
                // Returns null when no state was supplied; otherwise returns the stored value cast
                // to List.
                if (state == null) {
                    return null;
                }
                return (List) state.getValue();
            case 14:
                Boolean bool = (Boolean) this.state.getValue();
                // Unboxing makes a null stored value throw NullPointerException instead of being
                // returned.
                bool.booleanValue();
                return bool;
            case 15:
                // Cases 15 and 17 open the menu and 16 and 18 close it, all through
                // ChatComponents.setMenuExpanded.
                ChatComponents.setMenuExpanded(this.state, true);
                return Unit2.INSTANCE;
            case 16:
                ChatComponents.setMenuExpanded(this.state, false);
                return Unit2.INSTANCE;
            case 17:
                ChatComponents.setMenuExpanded(this.state, true);
                return Unit2.INSTANCE;
            case 18:
                ChatComponents.setMenuExpanded(this.state, false);
                return Unit2.INSTANCE;
            case 19:
                this.state.setValue(Boolean.FALSE);
                return Unit2.INSTANCE;
            case 20:
                mutableState = this.state;
                break;
            case 21:
                // Cases 21 and 22 store a String, so the state used with them holds text rather
                // than a Boolean.
                this.state.setValue("heads");
                return Unit2.INSTANCE;
            case 22:
                this.state.setValue("tails");
                return Unit2.INSTANCE;
            case 23:
                mutableState = this.state;
                break;
            case 24:
                this.state.setValue(Boolean.TRUE);
                return Unit2.INSTANCE;
            case 25:
                MutableState mutableState5 = this.state;
                mutableState5.setValue(Boolean.valueOf(!((Boolean) mutableState5.getValue()).booleanValue()));
                return Unit2.INSTANCE;
            case 26:
                this.state.setValue(Boolean.FALSE);
                return Unit2.INSTANCE;
            case 27:
                this.state.setValue(Boolean.TRUE);
                return Unit2.INSTANCE;
            case 28:
                mutableState = this.state;
                break;
            default:
                this.state.setValue(Boolean.FALSE);
                return Unit2.INSTANCE;
        }
        // Cases that break out of the switch clear the state.
        mutableState.setValue(null);
        return Unit2.INSTANCE;
    }
}
