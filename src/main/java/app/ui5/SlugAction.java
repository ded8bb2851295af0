/*
 * Turns an AnimeDetails and three MutableStates into a no-argument action. The action calls
 * DetailsScreenKt.updateEpisodeState with those states, the details' active slug and the fixed
 * value 1.
 */
package app.ui5;

import androidx.compose.runtime.MutableState;
import com.gallavex.belvirel.data.models.AnimeDetails;

public final class SlugAction implements ok.a_2 {
    public final int variant;
    public final AnimeDetails details;
    public final MutableState episodesState;
    public final MutableState pageState;
    public final MutableState loadingState;

    public SlugAction(AnimeDetails details, MutableState episodesState, MutableState pageState, MutableState loadingState, int variant) {
        this.variant = variant;
        this.details = details;
        this.episodesState = episodesState;
        this.pageState = pageState;
        this.loadingState = loadingState;
    }

    @Override
    public final Object a() {
        // All three branches make the same call, so the result does not depend on variant.
        switch (this.variant) {
            case 0:
                // getActiveSlug() is read each time a() runs, not when the action is built.
                DetailsScreenKt.updateEpisodeState(this.episodesState, this.pageState, this.loadingState, this.details.getActiveSlug(), 1);
                break;
            case 1:
                DetailsScreenKt.updateEpisodeState(this.episodesState, this.pageState, this.loadingState, this.details.getActiveSlug(), 1);
                break;
            default:
                DetailsScreenKt.updateEpisodeState(this.episodesState, this.pageState, this.loadingState, this.details.getActiveSlug(), 1);
                break;
        }
        return yj.b0_2.a;
    }
}
