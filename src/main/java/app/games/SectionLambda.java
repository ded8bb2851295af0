/*
 * Adapts five composables to a Composer-and-Integer function. Each call takes two stored objects,
 * a boolean and $$changed ORed with 1 through g1.t_2.L. $switch picks the callee and, with it, the
 * types that $primary and $secondary are cast to. A constructor call must therefore pair each
 * switch with matching objects, or invoke throws ClassCastException. The boolean sits in a
 * different position for each callee: second for animeGameCard and minesBoard, third for animeRow,
 * and first for showSubDubSection and toggleIcon.
 */
package app.games;

import androidx.compose.runtime.Composer;
import app.calendar.CalendarIcons;
import app.home.HomeScreenKt;
import app.settings.ProfileScreenKt;
import com.gallavex.belvirel.data.models.BffAnimeGameItem;
import java.util.List;
import kotlin.jvm.functions.Function2;
import w0.p0_2;

public final class SectionLambda implements Function2 {
    public final int $switch;
    public final Object $primary;
    public final Object $secondary;
    public final boolean $enabled;
    public final int $$changed;

    /**
     * Fixed to case 2: the list becomes $primary and onSelect becomes $secondary. n, which comes
     * first here, becomes $$changed.
     */
    public SectionLambda(int n, List list, kotlin.jvm.functions.Function1 onSelect, boolean z) {
        this.$switch = 2;
        this.$primary = list;
        this.$secondary = onSelect;
        this.$enabled = z;
        this.$$changed = n;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        switch (this.$switch) {
            case 0: {
                // Case 0 expects a BffAnimeGameItem and a Modifier. Case 1 expects a MinesGameState
                // and a Function1.
                BffAnimeGameItem item = (BffAnimeGameItem) this.$primary;
                androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) this.$secondary;
                Composer composer = (Composer) object;
                ((Integer) object2).getClass();
                // Each branch ignores the incoming Integer's value. With $$changed 0, the callee
                // gets L(1).
                int changed = g1.t_2.L(this.$$changed | 1);
                EpisodeNavigator.animeGameCard(item, this.$enabled, modifier, composer, changed);
                break;
            }
            case 1: {
                MinesGameState state = (MinesGameState) this.$primary;
                kotlin.jvm.functions.Function1 onCellClick = (kotlin.jvm.functions.Function1) this.$secondary;
                Composer composer = (Composer) object;
                ((Integer) object2).getClass();
                int changed = g1.t_2.L(this.$$changed | 1);
                EpisodeNavigator.minesBoard(state, this.$enabled, onCellClick, composer, changed);
                break;
            }
            case 2: {
                List list = (List) this.$primary;
                kotlin.jvm.functions.Function1 onSelect = (kotlin.jvm.functions.Function1) this.$secondary;
                Composer composer = (Composer) object;
                ((Integer) object2).getClass();
                int changed = g1.t_2.L(this.$$changed | 1);
                HomeScreenKt.animeRow(list, onSelect, this.$enabled, composer, changed);
                break;
            }
            case 3: {
                // Case 3 expects the Function1 first. The default case expects q3.j_2 and p0_2.
                kotlin.jvm.functions.Function1 onToggle = (kotlin.jvm.functions.Function1) this.$primary;
                androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) this.$secondary;
                Composer composer = (Composer) object;
                ((Integer) object2).getClass();
                int changed = g1.t_2.L(this.$$changed | 1);
                ProfileScreenKt.showSubDubSection(this.$enabled, onToggle, modifier, composer, changed);
                break;
            }
            default: {
                // Any $switch outside 0 to 3 lands here, so an unexpected value leads to casts to
                // q3.j_2 and p0_2 rather than to doing nothing.
                q3.j_2 first = (q3.j_2) this.$primary;
                p0_2 second = (p0_2) this.$secondary;
                Composer composer = (Composer) object;
                ((Integer) object2).getClass();
                int changed = g1.t_2.L(this.$$changed | 1);
                CalendarIcons.toggleIcon(this.$enabled, first, second, composer, changed);
                break;
            }
        }
        return yj.b0_2.a;
    }

    /**
     * Takes $switch from the last int and $$changed from the one before it. This constructor and
     * the next differ only in whether the boolean comes before or after the first object.
     */
    public SectionLambda(Object object, boolean z, Object object2, int n, int n2) {
        this.$switch = n2;
        this.$primary = object;
        this.$enabled = z;
        this.$secondary = object2;
        this.$$changed = n;
    }

    public SectionLambda(boolean z, Object object, Object object2, int n, int n2) {
        this.$switch = n2;
        this.$enabled = z;
        this.$primary = object;
        this.$secondary = object2;
        this.$$changed = n;
    }
}
