package app.extensions;

import java.util.Iterator;
import java.util.Map;

import app.ui.StepContext;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Keeps the Map, StepContext, PackStep, Iterator, String and flag of runSteps across suspensions.
 */
public final class MapContinuation extends ContinuationImpl {
    public Map L$0;
    public StepContext L$1;
    public PackStep L$2;
    public Iterator L$3;
    public String L$4;
    public boolean Z$0;
    public int label;
    public Object result;
    public final PackCatalog this$0;

    public MapContinuation(PackCatalog packCatalog, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = packCatalog;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit flags a resume. The three other arguments are null, so only this frame
        // carries values.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.runSteps(null, null, null, this);
    }
}
