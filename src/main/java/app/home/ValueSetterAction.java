/*
 * Writes a fixed int into a MutableState when the no-argument action a runs. The value and state
 * are bound at construction, and both mode branches perform the same write, so repeated calls
 * leave the state at that value.
 */
package app.home;


import androidx.compose.runtime.MutableState;
public final class ValueSetterAction implements ok.a_2 {
    public final int mode;
    public final MutableState state;
    public final int value;

    public ValueSetterAction(int i, MutableState mutableIntState, int i2) {
        this.mode = i2;
        this.value = i;
        this.state = mutableIntState;
    }

    @Override
    public final Object a() {
        switch (this.mode) {
            case 0:
                this.state.setValue(this.value);
                return yj.b0_2.a;
            default:
                this.state.setValue(this.value);
                return yj.b0_2.a;
        }
    }
}
