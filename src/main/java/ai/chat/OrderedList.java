/*
 * Holds a list of item strings as a MarkdownBlock; equality, hash and text form depend only on
 * that list.
 */
package ai.chat;

import java.util.ArrayList;

public final class OrderedList extends MarkdownBlock {

    public final ArrayList<String> items;

    public OrderedList(ArrayList arrayList) {
        // Keeps the caller's list itself rather than a copy.
        this.items = arrayList;
    }

    public final boolean equals(Object obj) {
        // An OrderedList never equals a BulletList with the same items, since the class is checked
        // first.
        return this == obj || ((obj instanceof OrderedList) && this.items.equals(((OrderedList) obj).items));
    }

    public final int hashCode() {
        return this.items.hashCode();
    }

    public final String toString() {
        return "OrderedList(items=" + this.items + ")";
    }
}
