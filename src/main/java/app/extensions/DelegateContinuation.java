/*
 * Resume frame for ExtensionConfigStore.saveExtension with no saved locals, only label and result;
 * invokeSuspend stores the resumed value, flags label and calls saveExtension with this frame.
 */
package app.extensions;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DelegateContinuation extends ContinuationImpl {
    public int label;

    public Object result;

    public final ExtensionConfigStore this$0;

    public DelegateContinuation(ExtensionConfigStore extensionConfigStore, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = extensionConfigStore;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.saveExtension(null, this);
    }
}
