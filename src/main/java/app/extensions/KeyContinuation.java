/*
 * When the awaited call in PipelineRunner.httpGet completes, invokeSuspend saves its value to
 * result, flags label with the sign bit and re-enters httpGet with this frame, whose fields still
 * hold the ValueStore and Strings.
 */
package app.extensions;

import app.ui.ValueStore;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Keeps the ValueStore and two Strings of httpGet across a suspension.
 */
public final class KeyContinuation extends ContinuationImpl {
    public ValueStore L$0;
    public String L$1;
    public String L$2;
    public int label;
    public Object result;
    public final PipelineRunner this$0;

    public KeyContinuation(PipelineRunner packCatalog, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = packCatalog;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.httpGet(null, null, null, this);
    }
}
