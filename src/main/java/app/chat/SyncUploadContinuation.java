/*
 * Holds the resume state for FrameCache.loadFrames. bytes, cacheKey, index, mutex, size and uuid
 * are public fields left unset here; invokeSuspend stores result, flags label and calls loadFrames
 * with two nulls and this object.
 */
package app.chat;

/** Continuation for {@link FrameCache#loadFrames}. */
public final class SyncUploadContinuation extends fk.c_2 {
    public final FrameCache cache;
    public Object result;
    public int label;

    public byte[] bytes;
    public String cacheKey;
    public int index;
    public kotlinx.coroutines.sync.Mutex mutex;
    public int size;
    public String uuid;

    public SyncUploadContinuation(FrameCache cache, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.cache = cache;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The OR leaves the low bits alone, so 3 becomes -2147483645.
        this.label |= Integer.MIN_VALUE;
        return cache.loadFrames(null, null, this);
    }
}
