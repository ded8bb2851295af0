/*
 * Holds an ExtensionSource and a List for ExtensionManager.reloadExtension while it is suspended;
 * invokeSuspend stores the resumed value, marks label's sign bit and calls reloadExtension with
 * this frame.
 */
package app.extensions;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ListContinuation extends ContinuationImpl {
    public ExtensionSource L$0;
    public List L$1;
    public int label;
    public Object result;
    public final ExtensionManager this$0;

    public ListContinuation(ExtensionManager extensionManager, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = extensionManager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.reloadExtension(null, this);
    }
}
