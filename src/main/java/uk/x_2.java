/*
 * Fills a table over z_2 ordinals so that slots 0, 1 and 2 get cases 1, 2 and 3 in order. It
 * differs from e0_2 only in that e0_2 swaps the first two slots. Each try reads z_2.INVARIANT, and
 * a missing field leaves that slot 0.
 */
package uk;

public abstract class x_2 {
    public static final int[] $SwitchMap$uk$z_2;

    static {
        int[] mapping = new int[z_2.values().length];
        try {
            z_2 variance = z_2.INVARIANT;
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            z_2 variance = z_2.INVARIANT;
            mapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            z_2 variance = z_2.INVARIANT;
            mapping[2] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$uk$z_2 = mapping;
    }
}
