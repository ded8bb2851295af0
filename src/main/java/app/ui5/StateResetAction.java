/*
 * Callback whose kind picks one operation on a single MutableState: flipping a Boolean, writing a
 * fixed value, returning a required ValueHolder, or emitting a refresh event. Kinds 1, 2 and 4
 * return the state's ValueHolder, failing through Logger.error and a KotlinNothingValueException
 * when it is null. Kind 19 reads a Boolean and emits null into AnimePrefs.refreshEvents only when
 * it is false. Every other kind writes the state and returns Unit2, and any kind above 28 sets it
 * to TRUE.
 */
package app.ui5;

import androidx.compose.runtime.MutableState;
import app.callbacks.Callback;
import kotlin.KotlinNothingValueException;
import app.logging.Logger;
import app.navigation2.AnimePrefs;
import androidx.compose.runtime.ValueHolder;
import app.util.Unit2;

public final class StateResetAction implements Callback {
    public final int kind;
    /**
     * Holds a Boolean, a ValueHolder, a String or null depending on the kind; each kind assumes
     * its own type, so a state must only be paired with kinds that agree on it.
     */
    public final MutableState state;

    public StateResetAction(MutableState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object run() {
        switch (kind) {
            case 0: {
                MutableState targetState = state;
                // Toggles the value, so true becomes false and false becomes true; a null or
                // non-Boolean value fails the cast before any write.
                targetState.setValue(!(Boolean) targetState.getValue());
                return Unit2.INSTANCE;
            }
            case 1: {
                // Reads without writing, so this kind leaves the state unchanged.
                ValueHolder value = (ValueHolder) state.getValue();
                // A null value fails the null check (IllegalStateException), so callers receive
                // either a ValueHolder or an exception, never null.
                if (value == null) {
                    Logger.error("Required value was null.");
                    // Logger.error runs before the throw, so the message is logged on every call
                    // that finds the value missing.
                    throw new KotlinNothingValueException();
                }
                return value;
            }
            case 2: {
                ValueHolder value = (ValueHolder) state.getValue();
                if (value == null) {
                    Logger.error("Required value was null.");
                    throw new KotlinNothingValueException();
                }
                return value;
            }
            case 3:
                // The clearing kinds 3, 12, 14, 15, 18, 20, 21, 25 and 27 all store null.
                state.setValue(null);
                return Unit2.INSTANCE;
            case 4: {
                ValueHolder value = (ValueHolder) state.getValue();
                if (value == null) {
                    Logger.error("Required value was null.");
                    throw new KotlinNothingValueException();
                }
                return value;
            }
            case 5: {
                MutableState targetState2 = state;
                // Same toggle as kind 0 but with explicit boxing; kinds 6 and 28 repeat it.
                targetState2.setValue(Boolean.valueOf(!((Boolean) targetState2.getValue()).booleanValue()));
                return Unit2.INSTANCE;
            }
            case 6: {
                MutableState targetState3 = state;
                targetState3.setValue(Boolean.valueOf(!((Boolean) targetState3.getValue()).booleanValue()));
                return Unit2.INSTANCE;
            }
            case 7:
                state.setValue(Boolean.FALSE);
                return Unit2.INSTANCE;
            case 8:
                state.setValue(Boolean.TRUE);
                return Unit2.INSTANCE;
            case 9:
                state.setValue(Boolean.FALSE);
                return Unit2.INSTANCE;
            case 10:
                state.setValue(Boolean.FALSE);
                return Unit2.INSTANCE;
            case 11:
                // Kind 11 is the only kind that writes a String.
                state.setValue("");
                return Unit2.INSTANCE;
            case 12:
                state.setValue(null);
                return Unit2.INSTANCE;
            case 13:
                state.setValue(Boolean.FALSE);
                return Unit2.INSTANCE;
            case 14:
                state.setValue(null);
                return Unit2.INSTANCE;
            case 15:
                state.setValue(null);
                return Unit2.INSTANCE;
            case 16:
                state.setValue(Boolean.TRUE);
                return Unit2.INSTANCE;
            case 17:
                state.setValue(Boolean.FALSE);
                return Unit2.INSTANCE;
            case 18:
                state.setValue(null);
                return Unit2.INSTANCE;
            case 19:
                // Nothing is written here: a true value makes this a no-op, and a null value fails
                // the unboxing.
                if (!((Boolean) state.getValue()).booleanValue()) {
                    AnimePrefs.refreshEvents.tryEmit(null);
                }
                return Unit2.INSTANCE;
            case 20:
                state.setValue(null);
                return Unit2.INSTANCE;
            case 21:
                state.setValue(null);
                return Unit2.INSTANCE;
            case 22:
                // The literal true is autoboxed to Boolean.TRUE, so kinds 22 and 23 store the same
                // value as kind 8.
                state.setValue(true);
                return Unit2.INSTANCE;
            case 23:
                state.setValue(true);
                return Unit2.INSTANCE;
            case 24:
                state.setValue(false);
                return Unit2.INSTANCE;
            case 25:
                state.setValue(null);
                return Unit2.INSTANCE;
            case 26:
                state.setValue(false);
                return Unit2.INSTANCE;
            case 27:
                state.setValue(null);
                return Unit2.INSTANCE;
            case 28: {
                MutableState targetState13 = state;
                targetState13.setValue(Boolean.valueOf(!((Boolean) targetState13.getValue()).booleanValue()));
                return Unit2.INSTANCE;
            }
            default:
                // Any kind not listed, whether negative or above 28, sets TRUE, the same as kinds
                // 8, 16, 22 and 23.
                state.setValue(Boolean.TRUE);
                return Unit2.INSTANCE;
        }
    }
}
