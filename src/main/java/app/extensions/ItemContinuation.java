/*
 * On resume, invokeSuspend puts the delivered value in result, ORs the sign bit into label without
 * disturbing the step number, and calls run with this frame so the saved AsxPack is available
 * again.
 */
package app.extensions;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resume frame for PipelineRunner.run, keeping one AsxPack between suspensions.
 */
public final class ItemContinuation extends ContinuationImpl {
    public AsxPack L$0;
    public int label;
    public Object result;
    public final PipelineRunner this$0;

    public ItemContinuation(PipelineRunner packCatalog, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = packCatalog;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.run(null, null, this);
    }
}
