/*
 * Keeps label, result and the create request and response for a createRoom call, and on resumption
 * calls createRoom again with a null argument and itself as the continuation.
 */
package app.chat3;

import com.gallavex.belvirel.data.models.W2gRoomCreateRequest;
import com.gallavex.belvirel.data.models.W2gRoomCreateResponse;

/* Continuation for HomeViewModel.createRoom */
public final class CreateRoomContinuation extends fk.c_2 {
    public W2gRoomCreateRequest request;
    public W2gRoomCreateResponse response;
    public Object result;
    public int label;
    public final HomeViewModel owner;

    public CreateRoomContinuation(HomeViewModel owner, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // 0x80000000 sets only the top bit of label; the lower bits stay as they were, e.g. label
        // 2 becomes 0x80000002.
        this.label |= 0x80000000;
        return this.owner.createRoom(null, this);
    }
}
