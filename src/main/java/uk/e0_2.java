/*
 * Fills a fixed table over z_2 ordinals: slot 1 gets case 1, slot 0 gets case 2, and slot 2 gets
 * case 3. Each try only reads z_2.INVARIANT; the indexes are written as literals, not taken from
 * ordinal().
 */
package uk;

public abstract class e0_2 {
    public static final int[] $SwitchMap$uk$z_2;

    static {
        int[] mapping = new int[z_2.values().length];
        try {
            z_2 variance = z_2.INVARIANT;
            mapping[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            z_2 variance = z_2.INVARIANT;
            mapping[0] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            z_2 variance = z_2.INVARIANT;
            mapping[2] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$uk$z_2 = mapping;
    }
}
