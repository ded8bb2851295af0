/*
 * Holds the resume state for AnimeDetailsRepository.fetchDetails. The response, string, index and
 * coordinate fields are public and not set in this class; invokeSuspend records result, flags
 * label and calls fetchDetails with nulls, 0.0 for both double arguments, and this object last.
 */
package app.chat;

/** Continuation for {@link AnimeDetailsRepository#fetchDetails}. */
public final class SettingsSaveContinuation extends fk.c_2 {
    public final AnimeDetailsRepository repository;
    public Object result;
    public int label;

    public io.ktor.client.statement.HttpResponse response;
    public String body;
    public String etag;
    public String token;
    public String url;
    public Integer startIndex;
    public Integer endIndex;
    /**
     * These are primitive doubles, so they start at 0.0 rather than null.
     */
    public double latitude;
    public double longitude;

    public SettingsSaveContinuation(AnimeDetailsRepository repo, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.repository = repo;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Nine arguments in all, with this continuation the only one that is neither null nor
        // zero.
        return repository.fetchDetails(null, null, null, null, 0.0, 0.0, null, null, this);
    }
}
