/*
 * Pairs a Function0 action with a MutableState and, depending on function, updates the state and
 * runs the action in a fixed order. Every path returns Unit2.INSTANCE. Most branches write the
 * state first and then invoke the action, so the action sees the new value; case 0 does the
 * reverse. In cases 1, 5 and 11, whether the action runs depends on the state.
 */
package app.animelist;

import androidx.compose.runtime.MutableState;
import app.chat2.ChatComponents;
import app.games.GameEntry;

import app.functions.Callback;

import app.core.Unit2;

public final class ToggleResetAction implements Callback {
    /**
     * Values 0 to 15 have cases. Any other value sets the state to true and runs the action, as
     * cases 12, 14 and 15 do.
     */
    public final int function;
    public final kotlin.jvm.functions.Function0 action;
    public final MutableState state;

    public ToggleResetAction(kotlin.jvm.functions.Function0 callback, MutableState mutableState, int function) {
        this.function = function;
        this.action = callback;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        MutableState mutableState;
        switch (this.function) {
            case 0:
                // The action runs before the flag is cleared, so it can still read the old value.
                this.action.invoke();
                this.state.setValue(Boolean.FALSE);
                break;
            case 1:
                // Runs the action only while the state is false. When it is true, nothing changes
                // and the action is skipped.
                if (!((Boolean) this.state.getValue()).booleanValue()) {
                    this.action.invoke();
                    break;
                } else {
                    return Unit2.INSTANCE;
                }
            case 2:
                // Cases 2, 3 and 4 close the menu before running the action.
                ChatComponents.setMenuExpanded(this.state, false);
                this.action.invoke();
                break;
            case 3:
                ChatComponents.setMenuExpanded(this.state, false);
                this.action.invoke();
                break;
            case 4:
                ChatComponents.setMenuExpanded(this.state, false);
                this.action.invoke();
                break;
            case 5:
                // Clears an active game first; runs the action only when none is set.
                if (((GameEntry) this.state.getValue()) == null) {
                    this.action.invoke();
                    break;
                } else {
                    this.state.setValue(null);
                    break;
                }
            case 6:
                // Cases 6 to 10 and 13 set the state to false before the action.
                this.state.setValue(Boolean.FALSE);
                this.action.invoke();
                break;
            case 7:
                this.state.setValue(Boolean.FALSE);
                this.action.invoke();
                break;
            case 8:
                this.state.setValue(Boolean.FALSE);
                this.action.invoke();
                break;
            case 9:
                this.state.setValue(Boolean.FALSE);
                this.action.invoke();
                break;
            case 10:
                this.state.setValue(Boolean.FALSE);
                this.action.invoke();
                break;
            case 11:
                mutableState = this.state;
                // Toggles, then reads back. From false the state becomes true and the action runs;
                // from true it becomes false and the call returns without running it.
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                Boolean bool = (Boolean) mutableState.getValue();
                if (bool.booleanValue()) {
                    this.action.invoke();
                    break;
                } else {
                    return Unit2.INSTANCE;
                }
            case 12:
                // Cases 12, 14, 15 and the default set the state to true before the action runs.
                this.state.setValue(Boolean.TRUE);
                this.action.invoke();
                break;
            case 13:
                this.state.setValue(Boolean.FALSE);
                this.action.invoke();
                break;
            case 14:
                this.state.setValue(Boolean.TRUE);
                this.action.invoke();
                break;
            case 15:
                this.state.setValue(Boolean.TRUE);
                this.action.invoke();
                break;
            default:
                this.state.setValue(Boolean.TRUE);
                this.action.invoke();
                break;
        }
        return Unit2.INSTANCE;
    }
}
