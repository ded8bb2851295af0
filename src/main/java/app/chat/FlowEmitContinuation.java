/*
 * Resume continuation for PrefsCollector.invoke; it stores the value it is resumed with, sets the
 * label's sign bit and calls invoke again with itself.
 */
package app.chat;

public final class FlowEmitContinuation extends fk.c_2 {
    public Object result;
    public int label;
    public final PrefsCollector source;

    public FlowEmitContinuation(PrefsCollector source, kotlin.coroutines.Continuation completion) {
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
