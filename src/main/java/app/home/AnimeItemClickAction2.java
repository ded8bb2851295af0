/*
 * Stores a three-argument callback, an anime item and a label, and when called passes the item,
 * the label and the number 1 to that callback, then returns the shared Unit value.
 */
package app.home;

import app.core.Unit2;
import app.functions.Callback;
import kotlin.jvm.functions.Function3;
import com.gallavex.belvirel.data.models.AnimeItem;

public final class AnimeItemClickAction2 implements Callback {
    public final int variant;
    public final Function3 $onAction;
    public final AnimeItem $item;
    public final String $label;

    public AnimeItemClickAction2(Function3 function3, AnimeItem animeItem, String str, int i) {
        this.variant = i;
        this.$onAction = function3;
        this.$item = animeItem;
        this.$label = str;
    }

    @Override
    public final Object call() {
        // All three branches make the same call, so any variant value gives the same result.
        switch (this.variant) {
            case 0:
                this.$onAction.invoke(this.$item, this.$label, 1);
                break;
            case 1:
                this.$onAction.invoke(this.$item, this.$label, 1);
                break;
            default:
                this.$onAction.invoke(this.$item, this.$label, 1);
                break;
        }
        return Unit2.Unit;
    }
}
