/*
 * invokeSuspend continues ExtensionManager.searchTitle after a pause: it stores the delivered
 * value in result, ORs the sign bit into label so the step number in the low bits is kept, and
 * calls searchTitle with this frame.
 */
package app.extensions;

import java.util.List;

import kotlin.Pair;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Keeps the Strings, extension, list and Pair of searchTitle between suspensions.
 */
public final class ResultContinuation extends ContinuationImpl {
    public String L$0;
    public ExtensionSource L$1;
    public String L$2;
    public List L$3;
    public Pair L$4;
    public int label;
    public Object result;
    public final ExtensionManager this$0;

    public ResultContinuation(ExtensionManager extensionManager, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = extensionManager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.searchTitle(null, null, null, null, this);
    }
}
