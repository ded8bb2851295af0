/*
 * Episode-stepping actions that act only when forward is false: kind 0 selects the lowest-numbered
 * episode above the current one, and every other kind selects the highest-numbered episode below
 * it. Each filters the episode list from the stored UI state, scans the remaining episodes for the
 * extreme number, and hands that number to the view model's selectEpisode. Missing data or no
 * candidate makes the action do nothing, and both kinds return Unit.
 */
package app.comments;

import com.gallavex.belvirel.data.models.EpisodeItem;
import com.gallavex.belvirel.data.models.WatchInfoResponse;

import java.util.ArrayList;
import java.util.Iterator;

import core.Unit2;
import functions.Callback;

public final class EpisodeSeekAction implements Callback {
    @Override
    public Object run() {
        switch (this.kind) {
            case 0:
        EpisodeItem episodeItem;
        EpisodeItem nextEp;
        // With forward true, this kind does nothing and returns Unit.
        if (!this.forward) {
            WatchInfoResponse episodeData = this.state.episodeData;
            if (episodeData != null) {
                Iterable episodes2 = episodeData.getEpisodes();
                if (episodes2 != null) {
                    ArrayList destination = new ArrayList();
                    // With current episode 4 and episodes 1 to 6, this leaves 5 and 6; the scan
                    // below then picks 5.
                    for (Object element : episodes2) {
                        if (((EpisodeItem) element).getNumber() > this.state.currentEpisodeNumber) {
                            destination.add(element);
                        }
                    }
                    // Lowest-numbered episode after the current one
                    Iterator iterator = destination.iterator();
                    if (iterator.hasNext()) {
                        EpisodeItem nextEp2 = (EpisodeItem) iterator.next();
                        if (iterator.hasNext()) {
                            int nVal = nextEp2.getNumber();
                            do {
                                EpisodeItem episodeItem2 = (EpisodeItem) iterator.next();
                                int nVal2 = episodeItem2.getNumber();
                                // Replaces the candidate only on a strictly smaller number, so
                                // among duplicates the first in list order wins.
                                if (nVal > nVal2) {
                                    nextEp2 = episodeItem2;
                                    nVal = nVal2;
                                }
                            } while (iterator.hasNext());
                            episodeItem = nextEp2;
                        } else {
                            episodeItem = nextEp2;
                        }
                    } else {
                        episodeItem = null;
                    }
                    // nextEp stays null when the response, its episode list or any later episode
                    // is missing.
                    nextEp = episodeItem;
                } else {
                    nextEp = null;
                }
            } else {
                nextEp = null;
            }
            if (nextEp != null) {
                this.owner.selectEpisode(nextEp.getNumber());
            }
        }
        return Unit2.INSTANCE;
            default:
                // Uses the same gate as kind 0: the search runs only when forward is false.
                if (!this.forward) {
                    WatchInfoResponse episodeData2 = this.state.episodeData;
                    // prevEp is null on every path that finds no earlier episode, which the null
                    // check below relies on.
                    EpisodeItem prevEp = null;
                    if (episodeData2 != null) {
                        Iterable episodes3 = episodeData2.getEpisodes();
                        if (episodes3 != null) {
                            ArrayList destination2 = new ArrayList();
                            for (Object element2 : episodes3) {
                                // With current episode 4 and episodes 1 to 6, this keeps 1, 2 and
                                // 3, and the scan picks 3. At episode 1 nothing is kept and no
                                // selection happens.
                                if (((EpisodeItem) element2).getNumber() < this.state.currentEpisodeNumber) {
                                    destination2.add(element2);
                                }
                            }
                            // Highest-numbered episode before the current one
                            Iterator iterator2 = destination2.iterator();
                            if (iterator2.hasNext()) {
                                EpisodeItem prevEp2 = (EpisodeItem) iterator2.next();
                                if (iterator2.hasNext()) {
                                    int nVal3 = prevEp2.getNumber();
                                    do {
                                        EpisodeItem episodeItem3 = (EpisodeItem) iterator2.next();
                                        int nVal4 = episodeItem3.getNumber();
                                        // Replaces the candidate only on a strictly larger number,
                                        // so the first of equal numbers is kept.
                                        if (nVal3 < nVal4) {
                                            prevEp2 = episodeItem3;
                                            nVal3 = nVal4;
                                        }
                                    } while (iterator2.hasNext());
                                    prevEp = prevEp2;
                                } else {
                                    prevEp = prevEp2;
                                }
                            } else {
                                prevEp = null;
                            }
                        } else {
                            prevEp = null;
                        }
                    } else {
                        prevEp = null;
                    }
                    if (prevEp != null) {
                        this.owner.selectEpisode(prevEp.getNumber());
                    }
                }
                return Unit2.INSTANCE;
        }
    }
    public final int kind;
    /**
     * Gates both kinds: run acts only when this is false.
     */
    public final boolean forward;
    public final WatchUiState state;
    public final WatchViewModel owner;
    public EpisodeSeekAction(boolean forward, WatchUiState state, WatchViewModel owner, int kind) {
        this.kind = kind;
        this.forward = forward;
        this.state = state;
        this.owner = owner;
    }
}
