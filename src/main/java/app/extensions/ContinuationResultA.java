/*
 * Resume point for EpisodeIterator.emit. It carries only the delivered result and the label, with
 * no saved locals, and re-enters emit with itself.
 */
package app.extensions;

import app.ui.EpisodeIterator;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation for EpisodeIterator.emit
 */
public final class ContinuationResultA extends ContinuationImpl {
    public final EpisodeIterator owner;
    public Object result;
    public int label;
    
    public ContinuationResultA(EpisodeIterator owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }
    
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit in label tells emit that it is resuming rather than starting with a new
        // value.
        this.label |= Integer.MIN_VALUE;
        return owner.emit(null, this);
    }
}
