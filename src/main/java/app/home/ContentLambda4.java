/*
 * Replays one of two composables with stored arguments: variants 0 and 1 call DetailsSection,
 * while 2 and any other value call PageIndicators, all with the same list, current page and four
 * callbacks. The second invoke argument is only checked to be an Integer, and the flags passed on
 * are always updateChangedFlags(385).
 */
package app.home;

import androidx.compose.runtime.Composer;
import java.util.List;

import app.core.Unit2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function1;
import app.snapshot.ComposerOps;

import kotlin.jvm.functions.Function2;

public final class ContentLambda4 implements Function2 {
    /**
     * Set from the last constructor argument and read only by the switch in invoke.
     */
    public final int variant;
    public final List $items;
    /**
     * Handed on as given; this class does no range check against the list.
     */
    public final int $currentPage;
    public final Function1 $onSelect;
    public final Function3 $onAction;
    public final Function1 $onLongPress;
    public final Function1 $onDismiss;

    public ContentLambda4(List list, int i, Function1 function12, Function3 function3, Function1 function122, Function1 function123, int i2, int i3) {
        this.variant = i3;
        this.$items = list;
        this.$currentPage = i;
        this.$onSelect = function12;
        this.$onAction = function3;
        this.$onLongPress = function122;
        this.$onDismiss = function123;
    }

    @Override
    public final Object invoke(Object $composer, Object $force) {
        switch (this.variant) {
            case 0:
                // Casting the second argument to Integer and calling getClass throws on a wrong
                // type or null; its value is otherwise unused.
                Composer $composer2 = (Composer) $composer;
                ((Integer) $force).getClass();
                // 385 is 256 + 128 + 1, bit 1 being the force bit that the other wrappers here
                // also OR in.
                HomeScreenKt.DetailsSection(this.$items, this.$currentPage, this.$onSelect, this.$onAction, this.$onLongPress, this.$onDismiss, $composer2, ComposerOps.updateChangedFlags(385));
                break;
            case 1:
                Composer $composer3 = (Composer) $composer;
                ((Integer) $force).getClass();
                HomeScreenKt.DetailsSection(this.$items, this.$currentPage, this.$onSelect, this.$onAction, this.$onLongPress, this.$onDismiss, $composer3, ComposerOps.updateChangedFlags(385));
                break;
            case 2:
                Composer $composer4 = (Composer) $composer;
                ((Integer) $force).getClass();
                HomeScreenKt.PageIndicators(this.$items, this.$currentPage, this.$onSelect, this.$onAction, this.$onLongPress, this.$onDismiss, $composer4, ComposerOps.updateChangedFlags(385));
                break;
            default:
                Composer $composer5 = (Composer) $composer;
                ((Integer) $force).getClass();
                HomeScreenKt.PageIndicators(this.$items, this.$currentPage, this.$onSelect, this.$onAction, this.$onLongPress, this.$onDismiss, $composer5, ComposerOps.updateChangedFlags(385));
                break;
        }
        return Unit2.Unit;
    }
}
