/*
 * Suspended state for AnimeDetailsRepository.validateInput, keeping page, limit and the refresh
 * and retry flags across suspensions.
 */
package app.chat;

public final class ValidateInputContinuation extends fk.c_2 {
    public Object result;
    public int label;
    public int page;
    public int limit;
    public boolean refresh;
    public boolean retry;
    public final AnimeDetailsRepository source;

    public ValidateInputContinuation(AnimeDetailsRepository source, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks this as a resume so validateInput continues from its saved label.
        this.label |= Integer.MIN_VALUE;
        return source.validateInput(null, 0, 0, false, false, this);
    }
}
