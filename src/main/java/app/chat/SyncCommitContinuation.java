/*
 * Holds the resume state for W2gRoomService.parseErrorBody: invokeSuspend saves the resumed value,
 * sets the sign bit of label, and calls parseErrorBody with null and this object.
 */
package app.chat;

/** Continuation for {@link W2gRoomService#parseErrorBody}. */
public final class SyncCommitContinuation extends fk.c_2 {
    public Object result;
    public int label;

    /**
     * response and json are public fields not written in this class.
     */
    public io.ktor.client.statement.HttpResponse response;
    public kotlinx.serialization.json.Json json;
    public final W2gRoomService roomService;

    public SyncCommitContinuation(W2gRoomService roomService, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.roomService = roomService;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // A label of 1 becomes -2147483647; the low bits are kept.
        this.label |= Integer.MIN_VALUE;
        return roomService.parseErrorBody(null, this);
    }
}
