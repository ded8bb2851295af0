/*
 * Passes a stored string to a one-argument callback and then runs a no-argument follow-up. Every
 * kind takes the same path, so kind changes nothing about what runs, and value is passed without a
 * null check.
 */
package app.comments;

import core.Unit2;
import functions.Callback;
import functions.Function12;

public final class StringCallbackAction implements Callback {
    @Override
    public Object run() {
        switch (this.kind) {
            case 0:
                this.callback.invoke(this.value);
                this.next.invoke();
                return Unit2.INSTANCE;
            case 1:
                this.callback.invoke(this.value);
                this.next.invoke();
                return Unit2.INSTANCE;
            case 2:
                this.callback.invoke(this.value);
                this.next.invoke();
                return Unit2.INSTANCE;
            default:
                this.callback.invoke(this.value);
                this.next.invoke();
                return Unit2.INSTANCE;
        }
    }
    /**
     * Every value, including those that reach the default branch, leads to the same two calls.
     */
    public final int kind;
    public final kotlin.jvm.functions.Function1 callback;
    public final String value;
    public final kotlin.jvm.functions.Function0 next;
    public StringCallbackAction(kotlin.jvm.functions.Function1 callback, String value, kotlin.jvm.functions.Function0 next, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.value = value;
        this.next = next;
    }
}
