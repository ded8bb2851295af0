/*
 * Keeps the suspended state of WatchViewModel.fetchInfo, holding its locals in fields between
 * suspensions. invokeSuspend saves the resumed value and calls fetchInfo again with this object.
 */
package app.comments;

import com.gallavex.belvirel.data.models.WatchInfoResponse;

public final class FetchInfoContinuation extends fk.c_2 {
    public int label;
    public int number;
    public String firstText;
    public String secondText;
    public String thirdText;
    public WatchInfoResponse response;
    public String fourthText;
    public boolean flag;
    public Object result;
    public final WatchViewModel viewModel;

    public FetchInfoContinuation(WatchViewModel watchViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = watchViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flags the continuation as resumed
        this.label |= Integer.MIN_VALUE;
        // The continuation is this method's second parameter, not its last; the other arguments
        // are 0 and null.
        return this.viewModel.fetchInfo(0, this, null, null);
    }
}
