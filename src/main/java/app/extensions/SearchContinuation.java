/*
 * Resume frame for ExtensionManager.searchDirect with no saved locals; invokeSuspend stores the
 * resumed value, flags label's sign bit and re-enters searchDirect with this frame.
 */
package app.extensions;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SearchContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final ExtensionManager this$0;

    public SearchContinuation(ExtensionManager extensionManager, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = extensionManager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.searchDirect(null, null, this);
    }
}
