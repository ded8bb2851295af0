/*
 * Resume frame for PipelineRunner.runSteps: invokeSuspend writes the delivered value to result,
 * sets label's sign bit so the step number in its low bits survives, and calls runSteps with this
 * frame to continue the step loop.
 */
package app.extensions;

import java.util.Iterator;
import java.util.Map;

import app.ui.ValueStore;
import kotlinx.serialization.json.JsonObject;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Keeps the Map, ValueStore, JsonObject step, Iterator, String and flag of runSteps across suspensions.
 */
public final class MapContinuation extends ContinuationImpl {
    public Map L$0;
    public ValueStore L$1;
    public JsonObject L$2;
    /**
     * The Iterator keeps its own position across the pause.
     */
    public Iterator L$3;
    public String L$4;
    public boolean Z$0;
    public int label;
    public Object result;
    public final PipelineRunner this$0;

    public MapContinuation(PipelineRunner packCatalog, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = packCatalog;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.runSteps(null, null, null, this);
    }
}
