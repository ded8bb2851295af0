/*
 * Acts as the continuation object for WatchViewModel.loadSuspend. When resumed, it records the
 * resume value and re-enters loadSuspend with itself, so that function can carry on from its saved
 * label.
 */
package app.comments;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendResultContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final WatchViewModel owner;

    public SuspendResultContinuation(WatchViewModel viewModel, ContinuationImpl continuation) {
        super(continuation);
        this.owner = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stored before re-entry so loadSuspend can read the resumed value from this object.
        this.result = obj;
        // sign bit tells loadSuspend that it is being resumed
        this.label |= Integer.MIN_VALUE;

        // The other two arguments are null on re-entry, and the result is returned unchanged.
        return WatchViewModel.loadSuspend(this.owner, null, null, this);
    }
}
