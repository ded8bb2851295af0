/*
 * Resume frame for ExtensionManager.syncExtensions that keeps one Set across the suspension;
 * invokeSuspend saves the resumed value, marks label and calls syncExtensions again with this
 * frame.
 */
package app.extensions;

import java.util.Set;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class IdSetContinuation extends ContinuationImpl {
    public Set L$0;
    public int label;
    public Object result;
    public final ExtensionManager this$0;

    public IdSetContinuation(ExtensionManager extensionManager, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = extensionManager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.syncExtensions(this);
    }
}
