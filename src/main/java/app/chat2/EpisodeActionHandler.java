/*
 * Binds the arguments of one of two composable renderers so it can later be called as a
 * two-argument function with a Composer. The constructor picks the kind. The one taking an
 * EpisodeItem sets kind 1 and renders through EpisodeListBar.renderEpisodeItem, and the one taking
 * two strings and a list sets kind 0 and renders through ChatComponents.render.
 */
package app.chat2;

import androidx.compose.runtime.Composer;
import app.comments.EpisodeListBar;
import app.comments.WatchEpisodeProgress;
import app.core.Unit2;
import kotlin.jvm.functions.Function1;
import app.functions.Callback;
import app.snapshot.ComposerOps;
import com.gallavex.belvirel.data.models.EpisodeItem;
import java.util.List;
import kotlin.jvm.functions.Function2;

public final class EpisodeActionHandler implements Function2 {
    public final int kind;
    /**
     * The Object fields change type by kind. For kind 0, item is a String, count a List, and price
     * and source are Function1 callbacks. For kind 1 they are an EpisodeItem, an Integer, a Double
     * and a WatchEpisodeProgress.
     */
    public final Object item;
    public final boolean flag;
    public final Object count;
    public final Object price;
    public final Object source;
    public final String label;
    public final kotlin.jvm.functions.Function0 callback;

    public EpisodeActionHandler(EpisodeItem episodeItem, boolean z, Integer num, Double d, WatchEpisodeProgress watchEpisodeProgress, String str, kotlin.jvm.functions.Function0 callback, int i) {
        this.kind = 1;
        this.item = episodeItem;
        this.flag = z;
        this.count = num;
        this.price = d;
        this.source = watchEpisodeProgress;
        this.label = str;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The casts depend on which constructor set kind, and the second invoke argument is not
        // read.
        switch (kind) {
            case 0:
                Composer composer = (Composer) obj;
                ChatComponents.render(this.label, (List) this.count, this.flag, (String) this.item, (kotlin.jvm.functions.Function1) this.price, (kotlin.jvm.functions.Function1) this.source, this.callback, composer, ComposerOps.changedBits(1));
                return Unit2.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                EpisodeListBar.renderEpisodeItem((EpisodeItem) this.item, this.flag, (Integer) this.count, (Double) this.price, (WatchEpisodeProgress) this.source, this.label, this.callback, composer2, ComposerOps.changedBits(1));
                return Unit2.INSTANCE;
        }
    }

    public EpisodeActionHandler(String str, List list, boolean z, String str2, kotlin.jvm.functions.Function1 argCallback, kotlin.jvm.functions.Function1 argCallback2, kotlin.jvm.functions.Function0 callback, int i) {
        this.kind = 0;
        this.label = str;
        this.count = list;
        this.flag = z;
        this.item = str2;
        this.price = argCallback;
        this.source = argCallback2;
        this.callback = callback;
    }
}
