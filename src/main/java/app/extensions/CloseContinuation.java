/*
 * Frame for ExtensionManager.buildTestReport that keeps an ExtensionSource, a String and an int
 * while suspended, and on resume calls buildTestReport with itself so work continues at the stored
 * label.
 */
package app.extensions;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CloseContinuation extends ContinuationImpl {
    public ExtensionSource L$0;
    public String L$1;
    public int I$0;
    public int label;
    public Object result;
    public final ExtensionManager this$0;

    public CloseContinuation(ExtensionManager extensionManager, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = extensionManager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.buildTestReport(null, this);
    }
}
