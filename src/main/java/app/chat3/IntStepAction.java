/*
 * Calls the stored five-argument target with text, a stepped amount, prefix, suffix and detail, in
 * that order. Mode 0 passes amount plus one; any other mode passes amount minus one, floored at 1.
 */
package app.chat3;

public final class IntStepAction implements ok.a_2 {
    public final int mode;
    public final kotlin.jvm.functions.Function5 target;
    public final String text;
    public final int amount;
    public final String prefix;
    public final String suffix;
    public final String detail;

    public IntStepAction(kotlin.jvm.functions.Function5 target, String text, int amount, String prefix, String suffix, String detail, int mode) {
        this.mode = mode;
        this.target = target;
        this.text = text;
        this.amount = amount;
        this.prefix = prefix;
        this.suffix = suffix;
        this.detail = detail;
    }

    @Override
    public final Object a() {
        switch (this.mode) {
            case 0:
                // There is no upper bound here, so an amount of Integer.MAX_VALUE wraps to
                // Integer.MIN_VALUE.
                this.target.invoke(this.text, Integer.valueOf(this.amount + 1), this.prefix, this.suffix, this.detail);
                break;
            default:
                // Decrease, but never below 1.
                int i = this.amount - 1;
                // For amount 5 the target gets 4; for amount 1 or 0, i is 0 or -1 and the target
                // gets 1.
                this.target.invoke(this.text, Integer.valueOf(i >= 1 ? i : 1), this.prefix, this.suffix, this.detail);
                break;
        }
        return yj.b0_2.a;
    }
}
