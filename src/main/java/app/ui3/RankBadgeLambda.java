/*
 * Holds every argument of one RankBadge call so the badge can be composed again with the same
 * values; invoke passes them back in their original order with the composer it is handed.
 */
package app.ui3;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** RankBadge's restart lambda: recomposes the badge with the arguments it resolved, the caller's changed flags marked forced. */
public final class RankBadgeLambda implements Function2 {
    private final int level;
    private final androidx.compose.ui.Modifier modifier;
    private final String title;
    private final PlaybackProgress tier;
    private final boolean showTitle;
    private final boolean compact;
    private final long fontSize;
    private final int changed;
    private final int defaults;

    public RankBadgeLambda(int level, androidx.compose.ui.Modifier modifier, String title, PlaybackProgress tier, boolean showTitle, boolean compact, long fontSize, int changed, int defaults) {
        this.level = level;
        this.modifier = modifier;
        this.title = title;
        this.tier = tier;
        this.showTitle = showTitle;
        this.compact = compact;
        this.fontSize = fontSize;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        // The second argument is ignored and the flags stored at construction are used instead;
        // the stored defaults mask goes on unchanged, so parameters left to their defaults stay
        // defaulted.
        RankBadgeKt.RankBadge(level, modifier, title, tier, showTitle, compact, fontSize, (Composer) composer, g1.t_2.L(changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
