/*
 * Passes a stored double, boxed as Double, to a one-argument callback and then runs a follow-up
 * callback; the order is fixed, so the value is handled before next runs.
 */
package app.comments;

import core.Unit2;
import functions.Callback;
import functions.Function12;

public final class DoubleCallbackAction implements Callback {
    @Override
    public Object run() {
        Double value = Double.valueOf(this.value);
        this.callback.invoke(value);
        this.next.invoke();
        return Unit2.INSTANCE;
    }
    public final kotlin.jvm.functions.Function1 callback;
    public final double value;
    public final kotlin.jvm.functions.Function0 next;
    public DoubleCallbackAction(kotlin.jvm.functions.Function1 callback, double value, kotlin.jvm.functions.Function0 next) {
        this.callback = callback;
        this.value = value;
        this.next = next;
    }
}
