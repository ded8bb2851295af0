/*
 * Two actions over a WatchUiState and its view model: kind 0 selects the lowest-numbered episode
 * after the current one, and any other kind leaves fullscreen if the state has it on. Both read
 * the state stored at construction rather than fetching a new one, and both return Unit.
 */
package app.comments;

import com.gallavex.belvirel.data.models.EpisodeItem;
import com.gallavex.belvirel.data.models.WatchInfoResponse;

import java.util.ArrayList;
import java.util.Iterator;

import core.Unit2;
import functions.Callback;

public final class EpisodeNavigationAction implements Callback {
    @Override
    public Object run() {
        switch (this.kind) {
            case 0:
        EpisodeItem nextEp2;
        EpisodeItem episodeItem;
        // A missing response, a null episode list or no higher-numbered episode each end with
        // nextEp2 null and no call. Example: current 7 with episodes 5, 6 and 7 selects nothing.
        WatchInfoResponse episodeData = this.state.episodeData;
        if (episodeData != null) {
            Iterable episodes2 = episodeData.getEpisodes();
            if (episodes2 != null) {
                ArrayList destination = new ArrayList();
                for (Object element : episodes2) {
                    if (((EpisodeItem) element).getNumber() > this.state.currentEpisodeNumber) {
                        destination.add(element);
                    }
                }
                // Lowest-numbered episode after the current one
                Iterator iterator = destination.iterator();
                if (iterator.hasNext()) {
                    EpisodeItem nextEp3 = (EpisodeItem) iterator.next();
                    if (iterator.hasNext()) {
                        int nVal = nextEp3.getNumber();
                        do {
                            EpisodeItem episodeItem2 = (EpisodeItem) iterator.next();
                            int nVal2 = episodeItem2.getNumber();
                            // The strict comparison keeps the first episode among equal numbers.
                            // For later episodes 9, 8 and 10, the loop settles on 8.
                            if (nVal > nVal2) {
                                nextEp3 = episodeItem2;
                                nVal = nVal2;
                            }
                        } while (iterator.hasNext());
                        episodeItem = nextEp3;
                    } else {
                        episodeItem = nextEp3;
                    }
                } else {
                    episodeItem = null;
                }
                nextEp2 = episodeItem;
            } else {
                nextEp2 = null;
            }
        } else {
            nextEp2 = null;
        }
        if (nextEp2 != null) {
            this.owner.selectEpisode(nextEp2.getNumber());
        }
        return Unit2.INSTANCE;
            default:
                // The view model is told to leave fullscreen only when the stored state has it on;
                // a state already out of fullscreen produces no call.
                if (this.state.isFullscreen) {
                    this.owner.setFullscreen(false);
                }
                return Unit2.INSTANCE;
        }
    }
    public final int kind;
    public final WatchUiState state;
    public final WatchViewModel owner;
    public EpisodeNavigationAction(WatchUiState state, WatchViewModel owner, int kind) {
        this.kind = kind;
        this.state = state;
        this.owner = owner;
    }
}
