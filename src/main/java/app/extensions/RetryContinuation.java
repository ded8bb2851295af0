/*
 * When the awaited call inside ExtensionManager.resolveSyvoDex completes, invokeSuspend records
 * its value in result, flags label with the sign bit and calls resolveSyvoDex with this frame,
 * whose fields restore the saved list, source, ints and flag.
 */
package app.extensions;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Keeps the list, extension, boxed Integer, two ints and flag of resolveSyvoDex across
 * suspensions.
 */
public final class RetryContinuation extends ContinuationImpl {
    public List L$0;
    public ExtensionSource L$1;
    public Integer L$2;

    public int I$0;
    public int I$1;

    public boolean Z$0;

    public int label;
    public Object result;
    public final ExtensionManager this$0;

    public RetryContinuation(ExtensionManager extensionManager, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = extensionManager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.resolveSyvoDex(null, 0, null, false, null, null, this);
    }
}
