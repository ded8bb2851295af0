/*
 * Holds one long: get returns it for every variant, and accept hands it to the target's e method.
 */
package app.player2;

public final class FixedLongSource implements n5.n1_2, q5.g_2 {
    public final int variant;
    public final long value;

    public FixedLongSource(long j, int i) {
        this.variant = i;
        this.value = j;
    }

    @Override
    public long get() {
        if (this.variant != 0) {
            return this.value;
        }
        return this.value;
    }

    @Override
    public void accept(Object target) {
        ((z7.h1_2) target).e(this.value);
    }
}
