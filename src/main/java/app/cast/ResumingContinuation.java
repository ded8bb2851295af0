/*
 * Resumption frame for StorageHelper.checkCastAvailable. It keeps the resumed value, sets the sign
 * bit of label, and calls checkCastAvailable again with null arguments, so the method reads its
 * state from this object.
 */
package app.cast;

import kotlin.coroutines.Continuation;

public final class ResumingContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public final StorageHelper owner;
    public int label;

    public ResumingContinuation(StorageHelper storageHelper, Continuation continuation) {
        super(continuation);
        this.owner = storageHelper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.checkCastAvailable(null, null, this);
    }
}
