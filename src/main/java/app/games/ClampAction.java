/*
 * Hands a bounded integer to the $onChange callback each time a() runs, then returns yj.b0_2.a.
 * With $switch 0 it adds 5 to $value and caps the sum at $max. Any other $switch caps $value at
 * $max and then raises it to at least 1.
 */
package app.games;

public final class ClampAction implements ok.a_2 {
    public final int $switch;
    public final kotlin.jvm.functions.Function1 $onChange;
    public final int $value;
    public final int $max;

    public ClampAction(int n, int n2, int n3, kotlin.jvm.functions.Function1 onChange) {
        this.$switch = n3;
        this.$onChange = onChange;
        this.$value = n;
        this.$max = n2;
    }

    @Override
    public final Object a() {
        switch (this.$switch) {
            case 0: {
                int increased = this.$value + 5;
                int max = this.$max;
                // For example, value 8 and max 10 give 13, which is capped to 10. In the default
                // branch the floor of 1 is applied last, so with max 0 it wins.
                Integer clamped = increased > max ? max : increased;
                this.$onChange.invoke(clamped);
                break;
            }
            default: {
                int value = this.$value;
                int max = this.$max;
                if (value > max) {
                    value = max;
                }
                Integer clamped = value < 1 ? 1 : value;
                this.$onChange.invoke(clamped);
                break;
            }
        }
        return yj.b0_2.a;
    }
}
