/*
 * Resume frame for ExtensionBridge.dispatchCommand with no saved locals; invokeSuspend stores the
 * resumed value, sets label's sign bit and calls dispatchCommand with this frame.
 */
package app.extensions;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ValidateContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final ExtensionBridge this$0;

    public ValidateContinuation(ExtensionBridge extensionBridge, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = extensionBridge;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.dispatchCommand(null, null, this);
    }
}
