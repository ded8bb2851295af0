/*
 * Suspended state for BffRequestClient.fetchProfile, keeping the token and a client reference
 * between suspensions.
 */
package app.chat;

public final class SaveSessionContinuation extends fk.c_2 {
    public Object result;
    public int label;
    public String token;
    public BffRequestClient client;
    public final BffRequestClient source;

    public SaveSessionContinuation(BffRequestClient source, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        Object fetchProfile = source.fetchProfile(null, this);
        // A COROUTINE_SUSPENDED return goes straight up so the caller suspends; a fetched profile
        // result is wrapped in a new yj.o_2.
        if (fetchProfile == ek.a_2.COROUTINE_SUSPENDED) {
            return fetchProfile;
        }
        return new yj.o_2(fetchProfile);
    }
}
