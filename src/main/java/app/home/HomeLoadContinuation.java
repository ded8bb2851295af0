/*
 * Resumption frame for HomeViewModel.load: it stores the result it is resumed with, sets the sign
 * bit of label and calls load again, passing itself as the frame.
 */
package app.home;

public final class HomeLoadContinuation extends fk.c_2 {
    public final HomeViewModel homeViewModel;

    public int label;

    public Object result;

    public HomeLoadContinuation(HomeViewModel homeViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.homeViewModel = homeViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return HomeViewModel.load(this.homeViewModel, this);
    }
}
