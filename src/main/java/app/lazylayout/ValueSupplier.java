/*
 * Returns one boxed value from an EpisodeLoader, chosen by kind. Kind 0 gives the total item
 * count, 1 the visible items list, 2 the index of the item zj.n_2.W picks, and 3 the current
 * index. Any other kind gives a Boolean telling whether that index is above 1.
 */
package app.lazylayout;

import java.util.List;

public final class ValueSupplier implements ok.a_2 {
    public final int kind;
    public final EpisodeLoader owner;

    public ValueSupplier(EpisodeLoader loader, int kind) {
        this.kind = kind;
        this.owner = loader;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0: {
                return owner.layoutInfo().totalItemsCount;
            }
            case 1: {
                return owner.layoutInfo().visibleItems;
            }
            case 2: {
                LazyItem item = (LazyItem) zj.n_2.W((List) owner.layoutInfo().visibleItems);
                // With no such item, the result is -1.
                if (item != null) {
                    return item.index;
                }
                return -1;
            }
            case 3: {
                return owner.scrollPosition.indexState.g();
            }
            default: {
                return owner.scrollPosition.indexState.g() > 1;
            }
        }
    }
}
