/*
 * Holds the state of a suspended ImportViewModel.suspendImport call: a list, two ints, the last
 * result and a label. On resume it stores the result, sets the label's sign bit and calls
 * suspendImport again with itself.
 */
package app.settings;

import kotlin.coroutines.Continuation;

import java.util.List;

public final class ItemsContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public List L$0;
    public int I$0;
    public int I$1;
    public Object result;
    public int label;
    public final ImportViewModel this$0;

    public ItemsContinuation(ImportViewModel importViewModel, Continuation continuation) {
        super(continuation);
        this.this$0 = importViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.suspendImport(this);
    }
}
