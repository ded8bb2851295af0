package app.chat;

public final class FetchPageContinuation extends fk.c_2 {
    public Object result;
    public int label;
    public int page;
    public final AnimeDetailsRepository source;

    public FetchPageContinuation(AnimeDetailsRepository source, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resume, so fetchThemes continues at its saved label.
        this.label |= Integer.MIN_VALUE;
        return source.fetchThemes(0, this);
    }
}
