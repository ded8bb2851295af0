/*
 * Keeps the suspended state of WatchViewModel.fetchWatch. invokeSuspend saves the resumed value in
 * result and re-enters that method.
 */
package app.comments;

import java.util.List;

public final class FetchWatchContinuation extends fk.c_2 {
    public String text;
    public List items;
    public int index;
    public int count;
    public Object result;
    public int label;
    public final WatchViewModel viewModel;

    public FetchWatchContinuation(WatchViewModel watchViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = watchViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flags the continuation as resumed
        this.label |= Integer.MIN_VALUE;
        // fetchWatch is static: the view model goes first, null second, this continuation last.
        return WatchViewModel.fetchWatch(this.viewModel, null, this);
    }
}
