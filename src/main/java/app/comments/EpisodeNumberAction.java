/*
 * Selects an episode on the view model when invoked: a() passes the stored episode's number to
 * WatchViewModel.selectEpisode.
 */
package app.comments;

import com.gallavex.belvirel.data.models.EpisodeItem;

public final class EpisodeNumberAction implements ok.a_2 {
    public final int kind;
    public final WatchViewModel viewModel;
    public final EpisodeItem episode;

    public EpisodeNumberAction(WatchViewModel watchViewModel, EpisodeItem episodeItem, int i) {
        this.kind = i;
        this.viewModel = watchViewModel;
        this.episode = episodeItem;
    }

    @Override
    public final Object a() {
        int i = this.kind;
        EpisodeItem episodeItem = this.episode;
        WatchViewModel watchViewModel = this.viewModel;
        // Kind 0 and every other kind make the same call, so the kind has no effect.
        switch (i) {
            case 0:
                watchViewModel.selectEpisode(episodeItem.getNumber());
                return yj.b0_2.a;
            default:
                watchViewModel.selectEpisode(episodeItem.getNumber());
                return yj.b0_2.a;
        }
    }
}
