/*
 * Orders two items by a comparison picked from a kind number fixed at construction. The comparison
 * uses either episode numbers, in one of two argument orders, or the String keys of map entries.
 * Every branch hands its two values to a.a_2.m and returns what that gives.
 */
package app.comments;

import com.gallavex.belvirel.data.models.EpisodeItem;
import java.util.Comparator;
import java.util.Map;

public final class EpisodeComparator implements Comparator {
    public final int kind;

    public EpisodeComparator(int i) {
        this.kind = i;
    }

    /**
     * Casts are unchecked, so objects of the wrong type for the kind throw ClassCastException.
     */
    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return a.a_2.m(Integer.valueOf(((EpisodeItem) obj).getNumber()), Integer.valueOf(((EpisodeItem) obj2).getNumber()));
            // Kinds 1 and 3 pass the second item's number first, the reverse of kinds 0 and 2.
            case 1:
                return a.a_2.m(Integer.valueOf(((EpisodeItem) obj2).getNumber()), Integer.valueOf(((EpisodeItem) obj).getNumber()));
            case 2:
                return a.a_2.m(Integer.valueOf(((EpisodeItem) obj).getNumber()), Integer.valueOf(((EpisodeItem) obj2).getNumber()));
            case 3:
                return a.a_2.m(Integer.valueOf(((EpisodeItem) obj2).getNumber()), Integer.valueOf(((EpisodeItem) obj).getNumber()));
            // Any kind outside 0 to 3, negative ones included, reads both arguments as Map.Entry
            // with String keys.
            default:
                return a.a_2.m((String) ((Map.Entry) obj).getKey(), (String) ((Map.Entry) obj2).getKey());
        }
    }
}
