/*
 * Holds a list of item strings as a MarkdownBlock; equality, hash and text form depend only on
 * that list.
 */
package ai.chat;

import java.util.ArrayList;

public final class BulletList extends MarkdownBlock {

    public final ArrayList<String> items;

    public BulletList(ArrayList arrayList) {
        // Stores the caller's list itself, so later edits to it change equality.
        this.items = arrayList;
    }

    public final boolean equals(Object obj) {
        return this == obj || ((obj instanceof BulletList) && this.items.equals(((BulletList) obj).items));
    }

    public final int hashCode() {
        return this.items.hashCode();
    }

    public final String toString() {
        return "BulletList(items=" + this.items + ")";
    }
}
