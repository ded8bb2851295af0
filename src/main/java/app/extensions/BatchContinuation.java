/*
 * Saves the List, Iterator and int of ExtensionManager.countUpdatableExtensions across a
 * suspension and, once resumed, hands the outcome back by calling that method again with this
 * frame.
 */
package app.extensions;

import java.util.Iterator;
import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BatchContinuation extends ContinuationImpl {
    public List L$0;
    public Iterator L$1;
    public int I$0;
    public int label;
    public Object result;
    public final ExtensionManager this$0;

    public BatchContinuation(ExtensionManager extensionManager, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = extensionManager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resume, while the low bits still hold the step number.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.countUpdatableExtensions(this);
    }
}
