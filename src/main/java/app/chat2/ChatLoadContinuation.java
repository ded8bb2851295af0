package app.chat2;

public final class ChatLoadContinuation extends fk.c_2 {
    public Object result;
    public final PageTriggerCollector source;
    public int label;

    public ChatLoadContinuation(PageTriggerCollector collector, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.source = collector;
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        this.result = outcome;
        // Sets the top bit while keeping the lower bits of label. It then re-enters source.emit with
        // a null value and this object.
        this.label |= Integer.MIN_VALUE;
        return ((kotlinx.coroutines.flow.FlowCollector) this.source).emit(null, this);
    }
}
