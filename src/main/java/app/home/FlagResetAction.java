/*
 * Writes one MutableState according to the kind chosen at construction. Most kinds set a Boolean
 * constant. Others store an empty string, null, EmptyList.INSTANCE or EmptySetHolder.INSTANCE, or
 * negate the current Boolean. Because the same cell receives values of different types depending
 * on kind, the caller must pair each kind with a state of matching type. Kinds 12, 13 and 22 cast
 * the current value to Boolean and unbox it, throwing if it is null or of another type. Kind 6
 * casts it to String.
 */
package app.home;

import androidx.compose.runtime.MutableState;
import collections.EmptyList;
import collections.EmptySetHolder;
import functions.Callback;
import misc.Unit2;

public final class FlagResetAction implements Callback {
    public final int kind;
    public final MutableState flagState;

    /**
     * Parameters come state first, then kind, which is the reverse of the field order.
     */
    public FlagResetAction(MutableState flagState, int kind) {
        this.kind = kind;
        this.flagState = flagState;
    }

    @Override
    public final Object invoke() {
        switch(this.kind) {
            case 0: 
                this.flagState.setValue(Boolean.TRUE);
                break;
            case 1: 
                this.flagState.setValue(Boolean.TRUE);
                break;
            case 2: 
                this.flagState.setValue(Boolean.FALSE);
                break;
            case 3: 
                this.flagState.setValue(Boolean.TRUE);
                break;
            case 4: 
                this.flagState.setValue(Boolean.FALSE);
                break;
            case 5: 
                this.flagState.setValue("");
                break;
            case 6: {
                // Writes null only when the current value is non-null, so a state already holding
                // null is not written again; this case returns directly instead of breaking.
                if(((String)this.flagState.getValue()) != null) {
                    this.flagState.setValue(null);
                }
                return Unit2.INSTANCE;
            }
            case 7: 
                this.flagState.setValue(Boolean.FALSE);
                break;
            case 8: 
                this.flagState.setValue(null);
                break;
            case 9: 
                this.flagState.setValue(EmptyList.INSTANCE);
                break;
            case 10: 
                this.flagState.setValue(null);
                break;
            case 11: 
                this.flagState.setValue(null);
                break;
            case 12: {
                // Toggle: a current value of true becomes false and vice versa; a null value makes
                // the unboxing throw NullPointerException.
                this.flagState.setValue(!((Boolean)this.flagState.getValue()).booleanValue());
                break;
            }
            case 13: {
                this.flagState.setValue(!((Boolean)this.flagState.getValue()).booleanValue());
                break;
            }
            case 14: 
                this.flagState.setValue(Boolean.TRUE);
                break;
            case 15: 
                this.flagState.setValue(Boolean.FALSE);
                break;
            case 16: 
                this.flagState.setValue(null);
                break;
            case 17: 
                this.flagState.setValue(Boolean.TRUE);
                break;
            case 18: 
                this.flagState.setValue(Boolean.FALSE);
                break;
            case 19: 
                this.flagState.setValue(Boolean.TRUE);
                break;
            case 20: 
                this.flagState.setValue("");
                break;
            case 21: 
                this.flagState.setValue(EmptySetHolder.INSTANCE);
                break;
            case 22: {
                this.flagState.setValue(!((Boolean)this.flagState.getValue()).booleanValue());
                break;
            }
            case 23: 
                this.flagState.setValue(Boolean.FALSE);
                break;
            case 24: 
                this.flagState.setValue(Boolean.TRUE);
                break;
            case 25: 
                this.flagState.setValue(Boolean.FALSE);
                break;
            case 26: 
                this.flagState.setValue(Boolean.FALSE);
                break;
            case 27: 
                this.flagState.setValue(Boolean.TRUE);
                break;
            case 28: 
                this.flagState.setValue(Boolean.FALSE);
                break;
            // Any kind above 28, or a negative one, sets TRUE.
            default: {
                this.flagState.setValue(Boolean.TRUE);
                break;
            }
        }
        return Unit2.INSTANCE;
    }
}
