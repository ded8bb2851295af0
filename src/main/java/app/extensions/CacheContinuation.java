/*
 * Carries a String and an ExtensionEngine for ExtensionManager.detectRepositoryType while it
 * waits, then re-enters that method with this frame so it continues from label.
 */
package app.extensions;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CacheContinuation extends ContinuationImpl {
    public String L$0;
    public ExtensionEngine L$1;
    public int label;
    public Object result;
    public final ExtensionManager this$0;

    public CacheContinuation(ExtensionManager extensionManager, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = extensionManager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // result may hold either a value or a failure from the awaited call.
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.detectRepositoryType(null, this);
    }
}
