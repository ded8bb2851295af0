/*
 * Lets CollectorAdapter.applyState, from app.ui, pause while holding a ScreenState in L$0; on
 * resume it records the value, flags label and calls applyState again with this frame.
 */
package app.extensions;

import app.ui.CollectorAdapter;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowContinuation extends ContinuationImpl {
    public ScreenState L$0;
    public int label;
    public Object result;
    public final CollectorAdapter this$0;

    public FlowContinuation(CollectorAdapter collectorAdapter, Continuation continuation) {
        super(continuation);
        this.this$0 = collectorAdapter;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.applyState(null, this);
    }
}
