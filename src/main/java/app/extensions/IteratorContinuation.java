/*
 * invokeSuspend is the resume path for PipelineRunner.runTry: it stores the delivered value in
 * result, sets label's sign bit and calls runTry with this frame.
 */
package app.extensions;

import java.util.Iterator;
import java.util.Map;

import app.ui.ValueStore;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Keeps the Map, ValueStore and Iterator of runTry across suspensions.
 */
public final class IteratorContinuation extends ContinuationImpl {
    public Map L$0;
    public ValueStore L$1;
    /**
     * An Iterator keeps its own position, so the saved one picks up where it stopped.
     */
    public Iterator L$2;
    public int label;
    public Object result;
    public final PipelineRunner this$0;

    public IteratorContinuation(PipelineRunner packCatalog, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = packCatalog;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.runTry(null, null, null, this);
    }
}
