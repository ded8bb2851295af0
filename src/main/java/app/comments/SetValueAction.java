/*
 * Stores an int in one MutableState and then writes FALSE to a second one; every kind takes this
 * same path.
 */
package app.comments;


import androidx.compose.runtime.MutableState;
public final class SetValueAction implements ok.a_2 {
    public final int kind;
    public final int value;
    public final MutableState valueState;
    public final MutableState flagState;

    /**
     * The value comes first and the kind last, unlike the field order.
     */
    public SetValueAction(int i, MutableState state2, MutableState state22, int i2) {
        this.kind = i2;
        this.value = i;
        this.valueState = state2;
        this.flagState = state22;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0:
                // The int is boxed to Integer, and valueState is written before flagState.
                Integer num = this.value;
                this.valueState.setValue(num);
                this.flagState.setValue(Boolean.FALSE);
                return yj.b0_2.a;
            default:
                Integer num2 = this.value;
                this.valueState.setValue(num2);
                this.flagState.setValue(Boolean.FALSE);
                return yj.b0_2.a;
        }
    }
}
