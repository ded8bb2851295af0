package app.extensions;

import java.util.Comparator;

// Orders pairs by their second value, highest first.
public final class LinkScoreComparator implements Comparator {
    @Override
    public final int compare(Object t, Object t2) {
        // t2 is passed before t; swapping them would reverse the order.
        return a.a_2.m((Double) ((kotlin.Pair) t2).getSecond(), (Double) ((kotlin.Pair) t).getSecond());
    }
}
