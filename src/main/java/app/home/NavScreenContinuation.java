/*
 * Resumes HomeViewModel.fetchOrNull after a suspension. invokeSuspend stores the result, sets
 * label's sign bit, and calls fetchOrNull again with null arguments and this continuation.
 */
package app.home;

public final class NavScreenContinuation extends fk.c_2 {
    public final HomeViewModel host;
    public int label;
    public Object result;
    public String route;

    public NavScreenContinuation(HomeViewModel homeViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.host = homeViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.host.fetchOrNull(null, null, this);
    }
}
