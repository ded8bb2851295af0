/*
 * Holds an ExtensionSource for ExtensionManager.uninstallExtension while it is suspended;
 * invokeSuspend records the resumed value, flags label and calls uninstallExtension with this
 * frame.
 */
package app.extensions;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WriteContinuation extends ContinuationImpl {
    public ExtensionSource L$0;
    public int label;
    public Object result;
    public final ExtensionManager this$0;

    public WriteContinuation(ExtensionManager extensionManager, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = extensionManager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.uninstallExtension(null, this);
    }
}
