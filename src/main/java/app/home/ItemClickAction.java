/*
 * A no-argument callback that hands one captured AnimeItem to onSelect when run, in one of two
 * shapes chosen by kind. Kinds 0, 1 and 3 through 8 pass the item itself. Kinds 2, 9, 10, 11 and
 * any other value, negatives included, pass the string from item.getActiveSlug(). onSelect must
 * therefore accept whichever type its kind sends. Each call returns the shared unit value
 * yj.b0_2.a.
 */
package app.home;

import com.gallavex.belvirel.data.models.AnimeItem;

public final class ItemClickAction implements ok.a_2 {
    /**
     * Chosen at construction and never changed; it only decides whether onSelect gets the item or
     * its slug.
     */
    public final int kind;
    public final kotlin.jvm.functions.Function1 onSelect;
    public final AnimeItem item;

    public ItemClickAction(kotlin.jvm.functions.Function1 onSelect, AnimeItem item, int kind) {
        this.kind = kind;
        this.onSelect = onSelect;
        this.item = item;
    }

    @Override
    public final Object a() {
        switch (kind) {
            case 0:
                {
                    onSelect.invoke(item);
                    break;
                }
            case 1:
                {
                    onSelect.invoke(item);
                    break;
                }
            case 2:
                {
                    // Example: an instance built with kind 2 passes a String here, while one built
                    // with kind 3 passes the AnimeItem itself to the same kind of Function1.
                    String activeSlug = item.getActiveSlug();
                    onSelect.invoke(activeSlug);
                    break;
                }
            case 3:
                {
                    onSelect.invoke(item);
                    break;
                }
            case 4:
                {
                    onSelect.invoke(item);
                    break;
                }
            case 5:
                {
                    onSelect.invoke(item);
                    break;
                }
            case 6:
                {
                    onSelect.invoke(item);
                    break;
                }
            case 7:
                {
                    onSelect.invoke(item);
                    break;
                }
            case 8:
                {
                    onSelect.invoke(item);
                    break;
                }
            case 9:
                {
                    String activeSlug = item.getActiveSlug();
                    onSelect.invoke(activeSlug);
                    break;
                }
            case 10:
                {
                    String activeSlug = item.getActiveSlug();
                    onSelect.invoke(activeSlug);
                    break;
                }
            case 11:
                {
                    String activeSlug = item.getActiveSlug();
                    onSelect.invoke(activeSlug);
                    break;
                }
            default:
                {
                    String activeSlug = item.getActiveSlug();
                    onSelect.invoke(activeSlug);
                    break;
                }
        }
        return yj.b0_2.a;
    }
}
