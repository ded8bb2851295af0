/*
 * Resume frame for ExtensionBridge.loadMedia, called statically with this$0 first; it keeps no
 * locals, only the label and the resumed value it passes back by re-entering loadMedia.
 */
package app.extensions;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResolveContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final ExtensionBridge this$0;

    public ResolveContinuation(ExtensionBridge extensionBridge, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = extensionBridge;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return ExtensionBridge.loadMedia(this.this$0, null, null, this);
    }
}
