/*
 * Keeps label, result and a room detail for fetchRoomDetail. On resumption it passes on the
 * suspended marker as is and wraps any other value in a new yj.o_2.
 */
package app.chat3;

import com.gallavex.belvirel.data.models.W2gRoomDetail;

/* Continuation for HomeViewModel.fetchRoomDetail */
public final class RoomDetailContinuation extends fk.c_2 {
    public W2gRoomDetail detail;
    public Object result;
    public int label;
    public final HomeViewModel owner;

    public RoomDetailContinuation(HomeViewModel owner, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        Object value = this.owner.fetchRoomDetail(null, null, this);
        // The suspended marker must not be wrapped, or the caller would not see that
        // fetchRoomDetail is still waiting.
        if (value == ek.a_2.COROUTINE_SUSPENDED) return value;
        return new yj.o_2(value);
    }
}
