/*
 * Continuation for the static TaggedHolder.fetchNonEmpty: invokeSuspend stores the resumed result,
 * sets the top bit of label and calls fetchNonEmpty again with the same holder and this
 * continuation.
 */
package app.chat;

import app.util.TaggedHolder;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CheckContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final TaggedHolder owner;

    public CheckContinuation(TaggedHolder taggedHolder, ContinuationImpl continuation) {
        super(continuation);
        this.owner = taggedHolder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label = label | Integer.MIN_VALUE;
        return TaggedHolder.fetchNonEmpty(owner, this);
    }
}
