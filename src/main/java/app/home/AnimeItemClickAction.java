/*
 * Zero-argument callback that calls the captured one-argument callback with the captured item only
 * while $threshold is below 0.5, then returns yj.b0_2.a.
 */
package app.home;

import com.gallavex.belvirel.data.models.AnimeItem;

public final class AnimeItemClickAction implements ok.a_2 {
    public final float $threshold;
    public final AnimeItem $item;
    public final kotlin.jvm.functions.Function1 $onClick;

    public AnimeItemClickAction(float threshold, kotlin.jvm.functions.Function1 onClick, AnimeItem item) {
        this.$threshold = threshold;
        this.$onClick = onClick;
        this.$item = item;
    }

    @Override
    public final Object a() {
        // The comparison is strict: 0.49 fires the call, while exactly 0.5 skips it.
        if (this.$threshold < 0.5f) {
            this.$onClick.invoke(this.$item);
        }
        return yj.b0_2.a;
    }
}
