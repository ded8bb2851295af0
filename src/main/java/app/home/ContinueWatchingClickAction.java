/*
 * Binds one ContinueWatchingItem to an item-click callback, so the no-argument action a can report
 * that item later. Each call to a invokes the callback with the stored item, whatever mode holds,
 * and returns yj.b0_2.a.
 */
package app.home;

public final class ContinueWatchingClickAction implements ok.a_2 {
    public final int mode;
    public final com.gallavex.belvirel.data.models.ContinueWatchingItem item;
    public final kotlin.jvm.functions.Function1 onItemClick;

    public ContinueWatchingClickAction(kotlin.jvm.functions.Function1 function1, com.gallavex.belvirel.data.models.ContinueWatchingItem continueWatchingItem, int i) {
        this.mode = i;
        this.onItemClick = function1;
        this.item = continueWatchingItem;
    }

    @Override
    public final Object a() {
        switch (this.mode) {
            case 0:
                this.onItemClick.invoke(this.item);
                return yj.b0_2.a;
            default:
                this.onItemClick.invoke(this.item);
                return yj.b0_2.a;
        }
    }
}
