/*
 * Continuation for AuthTokenSource.fetchInfo. Its fields keep page, quality, referer, title,
 * season, episode, url and a Json config between suspensions, and invokeSuspend stores the resumed
 * result, sets the top bit of label and re-enters fetchInfo with itself.
 */
package app.chat;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchInfoContinuation extends ContinuationImpl {
    public int page;
    public String quality;
    public String referer;
    public String title;
    public Object result;
    public Integer season;
    public int label;
    public final AuthTokenSource owner;
    public Integer episode;
    public String url;
    public kotlinx.serialization.json.Json config;

    public FetchInfoContinuation(AuthTokenSource tokenSource, ContinuationImpl continuation) {
        super(continuation);
        this.owner = tokenSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label = label | Integer.MIN_VALUE;
        return owner.fetchInfo(0, null, null, null, null, null, this);
    }
}
