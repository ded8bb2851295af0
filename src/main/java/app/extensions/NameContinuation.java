/*
 * invokeSuspend is how PipelineRunner.fetchPage continues: it stores the value that ended the
 * pause in result, ORs the sign bit into label and calls fetchPage with this frame, which still
 * holds the saved String.
 */
package app.extensions;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resume frame for PipelineRunner.fetchPage, holding one String across the suspension.
 */
public final class NameContinuation extends ContinuationImpl {
    public String L$0;
    public int label;
    public Object result;
    public final PipelineRunner this$0;

    public NameContinuation(PipelineRunner packCatalog, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = packCatalog;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchPage(null, null, this);
    }
}
