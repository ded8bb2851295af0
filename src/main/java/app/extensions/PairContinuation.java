/*
 * Resume frame for ExtensionBridge.lookupSource, which is called statically with this$0 as its
 * first argument; invokeSuspend records the resumed value, flags label and re-enters lookupSource
 * with this frame.
 */
package app.extensions;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PairContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final ExtensionBridge this$0;

    public PairContinuation(ExtensionBridge extensionBridge, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = extensionBridge;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return ExtensionBridge.lookupSource(this.this$0, null, null, this);
    }
}
