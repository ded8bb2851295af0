/*
 * Frame for ExtensionBridge.fetchPageData that keeps a CompletableDeferred in L$0 while suspended;
 * on resume it stores the value, flags label and calls fetchPageData with this frame.
 */
package app.extensions;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TokenContinuation extends ContinuationImpl {
    public kotlinx.coroutines.CompletableDeferred L$0;
    public int label;
    public Object result;
    public final ExtensionBridge this$0;

    public TokenContinuation(ExtensionBridge extensionBridge, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = extensionBridge;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchPageData(null, null, null, this);
    }
}
