/*
 * Holds every argument of one composable call so that invoke can replay the call later with a new
 * Composer. Kind 0 replays AnimeComposablesKt.AnimeCard with an AnimeItem and a Modifier. Kind 1
 * replays HomeScreenKt.SelectableList with a List and a Function1. The untyped first and second
 * fields carry different types per kind and are cast back in invoke, so they must match the
 * constructor that set kind.
 */
package app.ui3;

import androidx.compose.runtime.Composer;
import com.gallavex.belvirel.data.models.AnimeItem;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class AnimeListLambda implements Function2 {
    public final int kind;
    /**
     * An AnimeItem for kind 0, a List for kind 1.
     */
    public final Object first;
    /**
     * A Modifier for kind 0, a Function1 selection callback for kind 1.
     */
    public final Object second;
    public final String text;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final boolean thirdFlag;
    public final boolean fourthFlag;
    public final kotlin.jvm.functions.Function0 onClick;
    /**
     * Change flags recorded from the original call; invoke sets their lowest bit before passing
     * them through g1.t_2.L.
     */
    public final int changed;
    /**
     * Passed through unchanged in both branches.
     */
    public final int defaults;

    public AnimeListLambda(AnimeItem item, androidx.compose.ui.Modifier modifier, String text, boolean firstFlag, boolean secondFlag, boolean thirdFlag, boolean fourthFlag, kotlin.jvm.functions.Function0 onClick, int changed, int defaults) {
        this.kind = 0;
        this.first = item;
        this.second = modifier;
        this.text = text;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.thirdFlag = thirdFlag;
        this.fourthFlag = fourthFlag;
        this.onClick = onClick;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                AnimeItem item = (AnimeItem) this.first;
                androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) this.second;
                Composer composer = (Composer) obj;
                int updatedFlags = g1.t_2.L(this.changed | 1);
                AnimeComposablesKt.AnimeCard(item, modifier, this.text, this.firstFlag, this.secondFlag, this.thirdFlag, this.fourthFlag, this.onClick, composer, updatedFlags, this.defaults);
                break;
            }
            // Any kind other than 0 lands here; only kind 1 is set by a constructor, and the casts
            // fail if first and second hold other types.
            default: {
                List list = (List) this.first;
                kotlin.jvm.functions.Function1 onSelect = (kotlin.jvm.functions.Function1) this.second;
                Composer composer = (Composer) obj;
                int updatedFlags = g1.t_2.L(this.changed | 1);
                app.home.HomeScreenKt.SelectableList(this.text, list, onSelect, this.firstFlag, this.secondFlag, this.onClick, this.thirdFlag, this.fourthFlag, composer, updatedFlags, this.defaults);
                break;
            }
        }
        return yj.b0_2.a;
    }

    public AnimeListLambda(String text, List list, kotlin.jvm.functions.Function1 onSelect, boolean firstFlag, boolean secondFlag, kotlin.jvm.functions.Function0 onClick, boolean thirdFlag, boolean fourthFlag, int changed, int defaults) {
        this.kind = 1;
        this.text = text;
        this.first = list;
        this.second = onSelect;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.onClick = onClick;
        this.thirdFlag = thirdFlag;
        this.fourthFlag = fourthFlag;
        this.changed = changed;
        this.defaults = defaults;
    }
}
