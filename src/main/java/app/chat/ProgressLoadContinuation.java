/*
 * Holds the resume state for IntegrationsSync.clearAnilist: invokeSuspend stores the value it was
 * resumed with, sets the sign bit of label and calls clearAnilist with this object.
 */
package app.chat;

/** Continuation for {@link IntegrationsSync#clearAnilist}. */
public final class ProgressLoadContinuation extends fk.c_2 {
    public final IntegrationsSync integrationsSync;
    public Object result;
    public int label;

    public ProgressLoadContinuation(IntegrationsSync integrationsSync, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.integrationsSync = integrationsSync;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // A label of 2 becomes -2147483646; the state number survives in the low bits.
        this.label |= Integer.MIN_VALUE;
        return integrationsSync.clearAnilist(this);
    }
}
