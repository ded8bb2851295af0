/*
 * Holds the resume state for SettingsMapper.readPreference: on resume it stores the incoming value
 * in result, flags label, then calls readPreference with null and this continuation.
 */
package app.chat;

/** Continuation for {@link SettingsMapper#readPreference}. */
public final class CacheFlushContinuation extends fk.c_2 {
    public Object result;
    public int label;
    public final SettingsMapper mapper;

    public CacheFlushContinuation(SettingsMapper mapper, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.mapper = mapper;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting result and label before the call matters, because this object is the only
        // non-null argument readPreference receives.
        this.label |= Integer.MIN_VALUE;
        return mapper.readPreference(null, this);
    }
}
