/*
 * Keeps label, result and a name for buildLabel. On resumption it passes on the suspended marker
 * as is and wraps any other value in a new yj.o_2.
 */
package app.chat3;

/* Continuation for HomeViewModel.buildLabel */
public final class StringResultContinuation extends fk.c_2 {
    public String name;
    public Object result;
    public int label;
    public final HomeViewModel owner;

    public StringResultContinuation(HomeViewModel owner, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        Object value = this.owner.buildLabel(null, null, this);
        // Only a finished value is wrapped; the marker has to reach the caller unchanged so that
        // the caller suspends.
        if (value == ek.a_2.COROUTINE_SUSPENDED) return value;
        return new yj.o_2(value);
    }
}
