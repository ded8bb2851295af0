/*
 * Stores the arguments of one of two composable calls and replays that call when invoked with a
 * Composer. Kind 0 replays AnimeComposablesKt.StickerPreview with a StickerMessage and a Modifier.
 * Kind 1 replays LogTag.commentSheet with PaddingValues and a content lambda. first and second are
 * untyped and cast back in invoke according to kind, and each constructor sets kind to match the
 * types it stores.
 */
package app.ui3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.foundation.layout.PaddingValues;

import com.gallavex.belvirel.data.models.StickerMessage;

import kotlin.jvm.functions.Function2;

public final class StickerContentLambda implements Function2 {
    public final int kind;
    /**
     * A StickerMessage for kind 0, PaddingValues for kind 1.
     */
    public final Object first;
    /**
     * A Modifier for kind 0, a ComposableLambda for kind 1.
     */
    public final Object second;
    public final float scale;
    public final boolean flag;
    public final int changed;
    public final int defaults;

    public StickerContentLambda(StickerMessage message, androidx.compose.ui.Modifier modifier, float scale, boolean flag, int changed, int defaults) {
        this.kind = 0;
        this.first = message;
        this.second = modifier;
        this.scale = scale;
        this.flag = flag;
        this.changed = changed;
        this.defaults = defaults;
    }

    public StickerContentLambda(boolean flag, float scale, androidx.compose.foundation.layout.PaddingValues state, ComposableLambda content, int changed, int defaults) {
        this.kind = 1;
        this.flag = flag;
        this.scale = scale;
        this.first = state;
        this.second = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second invoke argument is ignored in both branches; the recorded changed, with its
        // lowest bit set, is passed instead.
        switch (kind) {
            case 0: {
                Composer composer = (Composer) obj;
                int updatedFlags = g1.t_2.L(changed | 1);
                AnimeComposablesKt.StickerPreview((StickerMessage) first, (androidx.compose.ui.Modifier) second, scale, flag, composer, updatedFlags, defaults);
                break;
            }
            default: {
                Composer composer = (Composer) obj;
                int updatedFlags = g1.t_2.L(changed | 1);
                // flag comes before scale here, the reverse of the order in kind 0's call.
                app.comments.LogTag.commentSheet(flag, scale, (androidx.compose.foundation.layout.PaddingValues) first, (ComposableLambda) second, composer, updatedFlags, defaults);
                break;
            }
        }
        return yj.b0_2.a;
    }
}
