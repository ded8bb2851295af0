/*
 * Holds the resume state for LibrarySyncService.sync: invokeSuspend stores the resumed value,
 * flags label and calls sync with false, null and this continuation.
 */
package app.chat;

/** Continuation for {@link LibrarySyncService#sync}. */
public final class FrameFetchContinuation extends fk.c_2 {
    /**
     * cached, direction and timestamp are public and never set inside this class.
     */
    public boolean cached;
    public SyncDirection direction;
    public final LibrarySyncService service;
    public long timestamp;
    public Object result;
    public int label;

    public FrameFetchContinuation(LibrarySyncService service, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // The first two arguments are fixed literals; this object is the only argument that
        // carries anything.
        return service.sync(false, null, this);
    }
}
