/*
 * Holds the resume state for MediaRepository.fetchPage: invokeSuspend keeps the resumed value,
 * flags label and calls fetchPage with 0, 0 and this continuation.
 */
package app.chat;

/** Continuation for {@link MediaRepository#fetchPage}. */
public final class TrackerDeleteContinuation extends fk.c_2 {
    public final MediaRepository repository;
    public Object result;
    public int label;

    public TrackerDeleteContinuation(MediaRepository repo, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.repository = repo;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The low bits are preserved, so a label of 2 becomes -2147483646.
        this.label |= Integer.MIN_VALUE;
        return repository.fetchPage(0, 0, this);
    }
}
