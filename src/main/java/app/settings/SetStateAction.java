/*
 * Zero-argument action that changes one MutableState according to mode. Most modes write null,
 * Boolean.TRUE, Boolean.FALSE or a Float 0.0f, and some negate the current Boolean. Mode 18 writes
 * nothing and instead returns the float of a Function0 stored in the state. Every other mode
 * returns yj.b0_2.a.
 */
package app.settings;

import androidx.compose.runtime.MutableState;
import app.chat3.ActionConstants;

public final class SetStateAction implements ok.a_2 {
    /**
     * Handled modes run from 0 to 28. Any other value, such as -1 or 29, takes the default branch
     * and writes FALSE.
     */
    public final int mode;
    public final MutableState state;

    /**
     * mode is the last parameter, after the state.
     */
    public SetStateAction(MutableState state, int mode) {
        this.mode = mode;
        this.state = state;
    }

    @Override
    public final Object a() {
        switch (this.mode) {
            case 0:
                // Modes 0, 5 and 20 write null, so a later read sees null rather than a Boolean.
                state.setValue(null);
                return yj.b0_2.a;
            case 1:
                // Modes 1 and 21 cast the current value to Boolean before negating it, so TRUE
                // becomes FALSE. A null value, as left by mode 0, throws NullPointerException on
                // unboxing, and a non-Boolean throws ClassCastException.
                state.setValue(!((Boolean) state.getValue()).booleanValue());
                return yj.b0_2.a;
            case 2:
                state.setValue(Boolean.FALSE);
                return yj.b0_2.a;
            case 3:
                state.setValue(Boolean.TRUE);
                return yj.b0_2.a;
            case 4:
                state.setValue(Boolean.FALSE);
                return yj.b0_2.a;
            case 5:
                state.setValue(null);
                return yj.b0_2.a;
            case 6:
                state.setValue(Boolean.TRUE);
                return yj.b0_2.a;
            case 7:
                state.setValue(Boolean.FALSE);
                return yj.b0_2.a;
            case 8:
                state.setValue(Boolean.FALSE);
                return yj.b0_2.a;
            case 9:
                state.setValue(Boolean.FALSE);
                return yj.b0_2.a;
            case 10:
                state.setValue(Boolean.TRUE);
                return yj.b0_2.a;
            case 11:
                state.setValue(Boolean.TRUE);
                return yj.b0_2.a;
            case 12:
                state.setValue(Boolean.TRUE);
                return yj.b0_2.a;
            case 13:
                // Mode 13 stores a boxed Float, so the state it is used with holds numbers, not
                // Booleans.
                Float zero = 0.0f;
                state.setValue(zero);
                return yj.b0_2.a;
            case 14:
                state.setValue(Boolean.FALSE);
                return yj.b0_2.a;
            case 15:
                state.setValue(Boolean.TRUE);
                return yj.b0_2.a;
            case 16:
                state.setValue(Boolean.TRUE);
                return yj.b0_2.a;
            case 17:
                state.setValue(Boolean.TRUE);
                return yj.b0_2.a;
            case 18:
                // This is the only branch that reads. state must hold a Function0 whose result is a
                // Number, and the float is returned to the caller instead of yj.b0_2.a.
                kotlin.jvm.functions.Function0 provider = (kotlin.jvm.functions.Function0) state.getValue();
                Object value = provider.invoke();
                // A result that is not a Number throws ClassCastException. An Integer 3 comes back
                // as 3.0f.
                Number n = (Number) value;
                return n.floatValue();
            case 19:
                state.setValue(Boolean.FALSE);
                return yj.b0_2.a;
            case 20:
                state.setValue(null);
                return yj.b0_2.a;
            case 21:
                state.setValue(!((Boolean) state.getValue()).booleanValue());
                return yj.b0_2.a;
            case 22:
                // Mode 22 reads through ActionConstants.readBoolean instead of casting getValue()
                // directly.
                state.setValue(!ActionConstants.readBoolean(state));
                return yj.b0_2.a;
            case 23:
                state.setValue(Boolean.TRUE);
                return yj.b0_2.a;
            case 24:
                state.setValue(Boolean.FALSE);
                return yj.b0_2.a;
            case 25:
                state.setValue(Boolean.TRUE);
                return yj.b0_2.a;
            case 26:
                state.setValue(Boolean.FALSE);
                return yj.b0_2.a;
            case 27:
                state.setValue(Boolean.TRUE);
                return yj.b0_2.a;
            case 28:
                state.setValue(Boolean.FALSE);
                return yj.b0_2.a;
            default:
                state.setValue(Boolean.FALSE);
                return yj.b0_2.a;
        }
    }
}
