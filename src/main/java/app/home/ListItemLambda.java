/*
 * Replays a CountBadge call with the stored index, modifier, colour, count and changed flags; both
 * variants make the identical call.
 */
package app.home;

import androidx.compose.runtime.Composer;
import app.core.Unit2;
import app.snapshot.ComposerOps;
import androidx.compose.ui.*;

import kotlin.jvm.functions.Function2;

public final class ListItemLambda implements Function2 {
    public final int variant;
    public final int $index;
    public final androidx.compose.ui.Modifier $modifier;
    public final long $color;
    /**
     * Flags saved from the original call; they are sent on with bit 1 added.
     */
    public final int $$changed;
    public final int $count;

    /**
     * The last constructor argument is the variant; the rest arrive in a different order from
     * CountBadge, which takes the count after the flags.
     */
    public ListItemLambda(int i, androidx.compose.ui.Modifier modifier, long j, int i2, int i3, int i4) {
        this.variant = i4;
        this.$index = i;
        this.$modifier = modifier;
        this.$color = j;
        this.$$changed = i2;
        this.$count = i3;
    }

    @Override
    public final Object invoke(Object $composer, Object i) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) $composer;
                ((Integer) i).getClass();
                // For saved flags of 48 the value handed to updateChangedFlags is 49; the count
                // goes last, after the flags.
                HomeScreenKt.CountBadge(this.$index, this.$modifier, this.$color, composer, ComposerOps.updateChangedFlags(this.$$changed | 1), this.$count);
                break;
            default:
                Composer composer2 = (Composer) $composer;
                ((Integer) i).getClass();
                HomeScreenKt.CountBadge(this.$index, this.$modifier, this.$color, composer2, ComposerOps.updateChangedFlags(this.$$changed | 1), this.$count);
                break;
        }
        return Unit2.Unit;
    }
}
