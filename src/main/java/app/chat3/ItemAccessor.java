/*
 * One-argument function that treats its argument as a Number index into the stored list. Every
 * mode runs list.get on that index. Modes 17 and 20 return the element cast to Integer; every
 * other mode, including values outside 0 to 20, discards the element and returns null.
 */
package app.chat3;

import app.lists.ItemSource;

import java.util.List;

public final class ItemAccessor implements ok.k {
    /**
     * Set once at construction; both constructors store it unchanged and nothing reassigns it.
     */
    public final int mode;
    public final List list;

    public ItemAccessor(int i, List list) {
        this.mode = i;
        this.list = list;
    }

    public ItemAccessor(ItemSource source, List list, int i) {
        this.mode = i;
        this.list = list;
    }

    @Override
    public final Object invoke(Object obj) {
        Integer num;
        switch (this.mode) {
            case 0:
                // The lookup runs even though its result is dropped. So in every mode a non-Number
                // argument throws ClassCastException, and an index below 0 or at or beyond
                // list.size() throws from List.get.
                this.list.get(((Number) obj).intValue());
                return null;
            case 1:
                this.list.get(((Number) obj).intValue());
                return null;
            case 2:
                this.list.get(((Number) obj).intValue());
                return null;
            case 3:
                this.list.get(((Number) obj).intValue());
                return null;
            case 4:
                this.list.get(((Number) obj).intValue());
                return null;
            case 5:
                this.list.get(((Number) obj).intValue());
                return null;
            case 6:
                this.list.get(((Number) obj).intValue());
                return null;
            case 7:
                this.list.get(((Number) obj).intValue());
                return null;
            case 8:
                this.list.get(((Number) obj).intValue());
                return null;
            case 9:
                this.list.get(((Number) obj).intValue());
                return null;
            case 10:
                this.list.get(((Number) obj).intValue());
                return null;
            case 11:
                this.list.get(((Number) obj).intValue());
                return null;
            case 12:
                this.list.get(((Number) obj).intValue());
                return null;
            case 13:
                this.list.get(((Number) obj).intValue());
                return null;
            case 14:
                this.list.get(((Number) obj).intValue());
                return null;
            case 15:
                this.list.get(((Number) obj).intValue());
                return null;
            case 16:
                this.list.get(((Number) obj).intValue());
                return null;
            case 17:
                // The element must be an Integer or null. A null element is returned as null; any
                // other type throws ClassCastException.
                num = (Integer) this.list.get(((Number) obj).intValue());
                break;
            case 18:
                this.list.get(((Number) obj).intValue());
                return null;
            case 19:
                this.list.get(((Number) obj).intValue());
                return null;
            case 20:
                num = (Integer) this.list.get(((Number) obj).intValue());
                break;
            default:
                // Reached for any mode that is not 0 to 20, for example -1 or 21.
                this.list.get(((Number) obj).intValue());
                return null;
        }
        return num;
    }
}
