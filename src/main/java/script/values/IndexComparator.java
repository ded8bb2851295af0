package script.values;

import java.util.Comparator;

import kotlin.Pair;

import ordering.Comparisons;

public final class IndexComparator implements Comparator {
    public final int kind;

    public IndexComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        // Kind 0 compares NamedEntry keys, and every other kind compares the first values of pairs.
        switch (kind) {
        case 0:
            // o2 is passed before o1, so this reverses the order compareValues gives.
            return Comparisons.compareValues(((NamedEntry) o2).key, ((NamedEntry) o1).key);
        case 1:
        default:
            return Comparisons.compareValues((String) ((Pair) o1).getFirst(), (String) ((Pair) o2).getFirst());
        }
    }
}
