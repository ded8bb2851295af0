/*
 * Frame for ExtensionManager.buildSearchReport that holds one String while suspended;
 * invokeSuspend stores the resumed value, sets label's sign bit and calls buildSearchReport with
 * this frame to continue.
 */
package app.extensions;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReadContinuation extends ContinuationImpl {
    public String L$0;
    public int label;
    public Object result;
    public final ExtensionManager this$0;

    public ReadContinuation(ExtensionManager extensionManager, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = extensionManager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.buildSearchReport(null, this);
    }
}
