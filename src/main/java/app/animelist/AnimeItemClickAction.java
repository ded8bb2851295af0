/*
 * A no-argument click handler that passes an anime item to a one-argument callback, either as the
 * item's active slug or as the item itself depending on kind. Grid cells create it with a fixed
 * kind, remember it, and hand it to a card as its click action.
 */
package app.animelist;

import app.functions.Callback;
import app.functions.ValueCallback;

import app.lang.Unit2;

import com.gallavex.belvirel.data.models.AnimeItem;

public final class AnimeItemClickAction implements Callback {
    public final int kind;
    public final AnimeItem item;
    /**
     * Receives a slug for kinds 0 to 5 and 9 to 14, and the AnimeItem itself for kinds 6, 7, 8 and
     * every other value. The callback must accept whichever type its kind implies.
     */
    public final kotlin.jvm.functions.Function1 onClick;

    public AnimeItemClickAction(kotlin.jvm.functions.Function1 onClick, AnimeItem item, int kind) {
        this.kind = kind;
        this.onClick = onClick;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.onClick.invoke(this.item.getActiveSlug());
                return Unit2.INSTANCE;
            case 1:
                this.onClick.invoke(this.item.getActiveSlug());
                return Unit2.INSTANCE;
            case 2:
                this.onClick.invoke(this.item.getActiveSlug());
                return Unit2.INSTANCE;
            case 3:
                this.onClick.invoke(this.item.getActiveSlug());
                return Unit2.INSTANCE;
            case 4:
                this.onClick.invoke(this.item.getActiveSlug());
                return Unit2.INSTANCE;
            case 5:
                this.onClick.invoke(this.item.getActiveSlug());
                return Unit2.INSTANCE;
            case 6:
                this.onClick.invoke(this.item);
                return Unit2.INSTANCE;
            case 7:
                this.onClick.invoke(this.item);
                return Unit2.INSTANCE;
            case 8:
                this.onClick.invoke(this.item);
                return Unit2.INSTANCE;
            case 9:
                this.onClick.invoke(this.item.getActiveSlug());
                return Unit2.INSTANCE;
            case 10:
                this.onClick.invoke(this.item.getActiveSlug());
                return Unit2.INSTANCE;
            case 11:
                this.onClick.invoke(this.item.getActiveSlug());
                return Unit2.INSTANCE;
            case 12:
                this.onClick.invoke(this.item.getActiveSlug());
                return Unit2.INSTANCE;
            case 13:
                this.onClick.invoke(this.item.getActiveSlug());
                return Unit2.INSTANCE;
            case 14:
                this.onClick.invoke(this.item.getActiveSlug());
                return Unit2.INSTANCE;
            default:
                this.onClick.invoke(this.item);
                return Unit2.INSTANCE;
        }
    }
}
