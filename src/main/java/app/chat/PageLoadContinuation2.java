/*
 * Holds the resume state for W2gRoomService.listRooms. response, service, page and pageSize are
 * public fields left unset by this class; invokeSuspend records result, flags label and calls
 * listRooms with zeros, null and this object.
 */
package app.chat;

/** Continuation for {@link W2gRoomService#listRooms}. */
public final class PageLoadContinuation2 extends fk.c_2 {
    public Object result;
    public int label;

    public io.ktor.client.statement.HttpResponse response;
    public W2gRoomService service;
    public final W2gRoomService roomService;

    public int page;
    public int pageSize;

    public PageLoadContinuation2(W2gRoomService roomService, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.roomService = roomService;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // A label of 3 becomes -2147483645, and clearing the top bit gives 3 again.
        this.label |= Integer.MIN_VALUE;
        // The sign bit above flags a resume.
        return roomService.listRooms(0, 0, null, this);
    }
}
