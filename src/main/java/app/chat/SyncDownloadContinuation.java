/*
 * Holds the resume state for FrameCache.mutexFor: the resumed value is stored, label is flagged,
 * and mutexFor is called again with null and this object.
 */
package app.chat;

/** Continuation for {@link FrameCache#mutexFor}. */
public final class SyncDownloadContinuation extends fk.c_2 {
    public Object result;
    public int label;

    /**
     * mutex and uuid are public and never set by this class.
     */
    public kotlinx.coroutines.sync.Mutex mutex;
    public String uuid;
    public final FrameCache cache;

    public SyncDownloadContinuation(FrameCache cache, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.cache = cache;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the top bit is added, e.g. 2 becomes -2147483646.
        this.label |= Integer.MIN_VALUE;
        return cache.mutexFor(null, this);
    }
}
