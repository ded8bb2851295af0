/*
 * Suspended-call state for SkipApi.resume. invokeSuspend records the resumed value, flags the
 * label's sign bit as a resumption, and re-enters resume with this object, returning its result as
 * is.
 */
package app.chat;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SkipApiResumeContinuation extends ContinuationImpl {
    public int savedIndex;
    public kotlinx.serialization.json.Json savedSession;
    public Object result;
    public int label;
    public final SkipApi this$0;

    public SkipApiResumeContinuation(SkipApi anonymousClass, ContinuationImpl c) {
        super(c);
        this.this$0 = anonymousClass;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.resume(0, this);
    }
}
