package app.cast;

import java.util.Comparator;

public final class TrackPriorityComparator implements Comparator {
    // descending by the triple's boolean third value
    @Override
    public final int compare(Object first, Object second) {
        // Swapping first and second reverses the order a.a_2.m would give.
        return a.a_2.m((Boolean) ((kotlin.Triple) second).getThird(), (Boolean) ((kotlin.Triple) first).getThird());
    }
}
