/*
 * Wraps an episode and a one-argument callback into a no-argument action. Calling a() invokes the
 * callback once, with either the episode's number or the EpisodeItem itself, chosen by variant.
 */
package app.ui5;

import com.gallavex.belvirel.data.models.EpisodeItem;

public final class EpisodeCallback implements ok.a_2 {
    // Selects whether the episode or its number is passed on.
    public final int variant;
    public final kotlin.jvm.functions.Function1 callback;
    public final EpisodeItem episode;

    /**
     * All fields are set once here and never change, so repeated a() calls repeat the same
     * invocation.
     */
    public EpisodeCallback(kotlin.jvm.functions.Function1 callback, EpisodeItem episode, int variant) {
        this.variant = variant;
        this.callback = callback;
        this.episode = episode;
    }

    @Override
    public final Object a() {
        // Variants 1 and 3 pass the EpisodeItem; 0, 2 and any other value pass getNumber(). The
        // callback must therefore accept whichever type its variant sends.
        switch (this.variant) {
            case 0: {
                Integer number = this.episode.getNumber();
                this.callback.invoke(number);
                return yj.b0_2.a;
            }
            case 1:
                this.callback.invoke(this.episode);
                return yj.b0_2.a;
            case 2: {
                Integer number = this.episode.getNumber();
                this.callback.invoke(number);
                return yj.b0_2.a;
            }
            case 3:
                this.callback.invoke(this.episode);
                return yj.b0_2.a;
            default: {
                Integer number = this.episode.getNumber();
                this.callback.invoke(number);
                return yj.b0_2.a;
            }
        }
    }
}
