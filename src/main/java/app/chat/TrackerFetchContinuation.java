/*
 * Holds the resume state for W2gRoomService.leaveRoom. response, service, token and id are public
 * fields not written here; invokeSuspend records result, sets the sign bit of label and calls
 * leaveRoom with two nulls and this object.
 */
package app.chat;

/** Continuation for {@link W2gRoomService#leaveRoom}. */
public final class TrackerFetchContinuation extends fk.c_2 {
    public Object result;
    public int label;

    public io.ktor.client.statement.HttpResponse response;
    public W2gRoomService service;
    public final W2gRoomService roomService;

    public String token;
    public String id;

    public TrackerFetchContinuation(W2gRoomService roomService, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.roomService = roomService;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // A label of 1 becomes -2147483647; clearing the sign bit restores 1.
        this.label |= Integer.MIN_VALUE;
        return roomService.leaveRoom(null, null, this);
    }
}
