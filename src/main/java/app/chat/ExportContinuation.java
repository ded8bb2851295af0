package app.chat;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ExportContinuation extends ContinuationImpl {
    public boolean overwrite;
    public Object result;
    public String path;
    public int label;
    public final ChatService owner;

    public ExportContinuation(ChatService chatService, ContinuationImpl continuation) {
        super(continuation);
        this.owner = chatService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label = label | Integer.MIN_VALUE;
        Object response = owner.pinMessage(null, false, this);
        // The suspension marker from owner.pinMessage goes back as it is. Only a finished response is
        // wrapped in yj.o_2.
        if (response == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return response;
        }
        return new yj.o_2(response);
    }
}
