/*
 * Wraps an AnimeDetails and three MutableStates into a one-argument function. The function calls
 * DetailsScreenKt.updateEpisodeState with those states, the details' current active slug and the
 * Integer it receives.
 */
package app.ui5;

import androidx.compose.runtime.MutableState;
import com.gallavex.belvirel.data.models.AnimeDetails;

public final class SlugIntAction implements ok.k {
    public final int variant;
    public final AnimeDetails details;
    public final MutableState episodesState;
    public final MutableState pageState;
    public final MutableState loadingState;

    public SlugIntAction(AnimeDetails details, MutableState episodesState, MutableState pageState, MutableState loadingState, int variant) {
        this.variant = variant;
        this.details = details;
        this.episodesState = episodesState;
        this.pageState = pageState;
        this.loadingState = loadingState;
    }

    @Override
    public final Object invoke(Object value) {
        int variant = this.variant;
        // The argument must be an Integer: any other type throws ClassCastException, and null
        // throws NullPointerException on unboxing. An argument of 3 is passed on as 3.
        int intValue = (Integer) value;
        // Every branch makes the same call, whatever the variant.
        switch (variant) {
            case 0:
                DetailsScreenKt.updateEpisodeState(this.episodesState, this.pageState, this.loadingState, this.details.getActiveSlug(), intValue);
                break;
            case 1:
                DetailsScreenKt.updateEpisodeState(this.episodesState, this.pageState, this.loadingState, this.details.getActiveSlug(), intValue);
                break;
            default:
                DetailsScreenKt.updateEpisodeState(this.episodesState, this.pageState, this.loadingState, this.details.getActiveSlug(), intValue);
                break;
        }
        return yj.b0_2.a;
    }
}
