/*
 * Holds the resume state for HomeService.deleteContinueWatching. id and token are public and not
 * set here; invokeSuspend stores result, flags label and calls deleteContinueWatching with two
 * nulls and this object.
 */
package app.chat;

/** Continuation for {@link HomeService#deleteContinueWatching}. */
public final class TokenRefreshContinuation extends fk.c_2 {
    public Object result;
    public int label;

    public String id;
    public String token;
    public final HomeService homeService;

    public TokenRefreshContinuation(HomeService svc, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.homeService = svc;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the top bit is added; 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        return homeService.deleteContinueWatching(null, null, this);
    }
}
