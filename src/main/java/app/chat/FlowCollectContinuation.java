/*
 * Suspended state for PrefsCollector.invoke; resuming records the delivered value, marks the label
 * as resumed and re-enters invoke with this object to continue from its saved step.
 */
package app.chat;

public final class FlowCollectContinuation extends fk.c_2 {
    public Object result;
    public int label;
    public final PrefsCollector source;

    public FlowCollectContinuation(PrefsCollector source, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return source.invoke(null, this);
    }
}
