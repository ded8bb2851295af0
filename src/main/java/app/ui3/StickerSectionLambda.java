/*
 * Records the arguments of a composable call and replays it when invoked with a Composer, with
 * kind choosing the target: AnimeComposablesKt.RetryErrorState for kind 0, StickerBubble for kind
 * 1 and ContextElements.serverSelection for every other value. Each target receives first, flag
 * and modifier, together with the stored changed word with its lowest bit set and the defaults
 * word.
 */
package app.ui3;

import androidx.compose.runtime.Composer;
import com.gallavex.belvirel.data.models.StickerMessage;

import kotlin.jvm.functions.Function2;

/**
 * first must match kind: a Function0 for kind 0, a StickerMessage for kind 1 and a ServerSelection
 * for anything else, or the cast fails.
 */
public final class StickerSectionLambda implements Function2 {
    public final int kind;
    public final Object first;
    public final androidx.compose.ui.Modifier modifier;
    public final boolean flag;
    public final int changed;
    public final int defaults;

    /**
     * Always yields kind 1, the StickerBubble branch.
     */
    public StickerSectionLambda(StickerMessage message, androidx.compose.ui.Modifier modifier, boolean flag, int changed, int defaults) {
        this.kind = 1;
        this.first = message;
        this.modifier = modifier;
        this.flag = flag;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * The caller chooses kind, so this constructor can reach every branch; its parameters put flag
     * before modifier, unlike the first constructor.
     */
    public StickerSectionLambda(Object first, boolean flag, androidx.compose.ui.Modifier modifier, int changed, int defaults, int kind) {
        this.kind = kind;
        this.first = first;
        this.flag = flag;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) obj;
                // Every branch sets the lowest bit of changed before it goes through g1.t_2.L, and
                // none of them reads obj2.
                int updatedFlags = g1.t_2.L(changed | 1);
                AnimeComposablesKt.RetryErrorState((kotlin.jvm.functions.Function0) first, flag, modifier, composer, updatedFlags, defaults);
                break;
            }
            case 1: {
                Composer composer = (Composer) obj;
                int updatedFlags = g1.t_2.L(changed | 1);
                AnimeComposablesKt.StickerBubble((StickerMessage) first, modifier, flag, composer, updatedFlags, defaults);
                break;
            }
            // Every kind other than 0 and 1, negative values included, reaches serverSelection.
            default: {
                Composer composer = (Composer) obj;
                int updatedFlags = g1.t_2.L(changed | 1);
                servers.ContextElements.serverSelection((selection.ServerSelection) first, flag, modifier, composer, updatedFlags, defaults);
                break;
            }
        }
        return yj.b0_2.a;
    }
}
