/*
 * Keeps the suspended state of WatchViewModel.fetchEpisodes. Its fields hold locals between
 * suspensions. invokeSuspend stores the resumed value in result and calls fetchEpisodes again with
 * this object.
 */
package app.comments;

import app.extensions.ExtensionVideo;
import java.util.List;

public final class FetchEpisodesContinuation extends fk.c_2 {
    public List items;
    public ExtensionVideo video;
    public String text;
    public Object result;
    public int label;
    public final WatchViewModel viewModel;

    public FetchEpisodesContinuation(WatchViewModel watchViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = watchViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flags the continuation as resumed
        this.label |= Integer.MIN_VALUE;
        // The first argument is passed as null.
        return this.viewModel.fetchEpisodes(null, this);
    }
}
