/*
 * Looks up an element of a list by an index given as a Number and returns null. Every kind
 * performs the same lookup.
 */
package app.animelist;

import app.functions.ValueCallback;

import java.util.ArrayList;

public final class AnimeIndexAccessor implements ValueCallback {
    public final int kind;
    /**
     * Read only through get. The caller supplies the list and it is not copied here.
     */
    public final ArrayList items;

    public AnimeIndexAccessor(int kind, ArrayList items) {
        this.kind = kind;
        this.items = items;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                this.items.get(((Number) obj).intValue());
                break;
            case 1:
                this.items.get(((Number) obj).intValue());
                break;
            case 2:
                this.items.get(((Number) obj).intValue());
                break;
            case 3:
                this.items.get(((Number) obj).intValue());
                break;
            case 4:
                this.items.get(((Number) obj).intValue());
                break;
            case 5:
                this.items.get(((Number) obj).intValue());
                break;
            case 6:
                this.items.get(((Number) obj).intValue());
                break;
            case 7:
                this.items.get(((Number) obj).intValue());
                break;
            default:
                this.items.get(((Number) obj).intValue());
                break;
        }
        return null;
    }
}
