/*
 * Callback with two behaviours picked by type. Type 0 stores a string in a MutableState, then
 * passes a coroutine scope and a new SessionPoller built around an EpisodeLoader to on.h.c. Type 1
 * checks a continuation's weight. Lighter items are turned into AniSettings and handed to a
 * Function1, while HEAVY or VERY_HEAVY items are written into the MutableState instead.
 */
package app.schedule;

import androidx.compose.runtime.MutableState;
import app.auth.SessionPoller;


import app.player2.AniSettings;
import app.player2.SyvoDexContinuation;
import app.player2.WeightClass;

import app.core.Unit2;

import app.comments.ThresholdHolder;
import app.comments.WatchUiState;

import app.lazylayout.EpisodeLoader;

import u.t1_2;

public final class StateUpdateAction implements app.functional.Callback {
    public final Object first;
    public final Object second;
    /**
     * Written with a String in type 0 and with a SyvoDexContinuation in type 1.
     */
    public final MutableState state;
    public final Object third;
    public final int type;

    public StateUpdateAction(String str, kotlinx.coroutines.CoroutineScope coroutineScope, MutableState mutableState2, EpisodeLoader episodeLoader) {
        this.type = 0;
        this.first = str;
        this.second = coroutineScope;
        this.state = mutableState2;
        this.third = episodeLoader;
    }

    public StateUpdateAction(SyvoDexContinuation syvoDexContinuation, kotlin.jvm.functions.Function1 function12, WatchUiState watchUiState, MutableState mutableState2) {
        this.type = 1;
        this.first = syvoDexContinuation;
        this.second = function12;
        this.third = watchUiState;
        this.state = mutableState2;
    }

    @Override
    public final Object call() {
        kotlin.Unit unit = Unit2.VALUE;
        switch (this.type) {
            case 0:
                // The state is written before the SessionPoller is created, so the new string is
                // already set when on.h.c is called.
                this.state.setValue((String) this.first);
                on.h.c(
                        (kotlinx.coroutines.CoroutineScope) this.second, null, new SessionPoller(2, null, (EpisodeLoader) this.third), 3);
                return unit;
            default:
                SyvoDexContinuation syvoDexContinuation = (SyvoDexContinuation) this.first;
                WeightClass weightClass = syvoDexContinuation.weight;
                // Any weight other than HEAVY or VERY_HEAVY, including null, takes this branch.
                // Only playerEnhancements and the title come from the inputs; the other
                // AniSettings arguments are literal values.
                if (weightClass != WeightClass.HEAVY && weightClass != WeightClass.VERY_HEAVY) {
                    ((kotlin.jvm.functions.Function1) this.second).invoke(AniSettings.create(
                            ((WatchUiState) this.third).playerEnhancements, syvoDexContinuation.title, null, 0, 0, 0, 0, 0,
                            false, null, null, null, null, null, null, false, null, null, null, 262142));
                } else {
                    // Reading the static field makes sure ThresholdHolder is initialized
                    t1_2 animationSpec = ThresholdHolder.defaultSpec;
                    this.state.setValue(syvoDexContinuation);
                }
                return unit;
        }
    }
}
