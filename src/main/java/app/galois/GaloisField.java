/*
 * Builds power and logarithm tables for arithmetic modulo the prime 929 from successive powers of
 * 3. With these tables, multiply adds two logarithms and inverse negates one, while add reduces an
 * ordinary sum. The constructor fills both tables and wraps the constants 0 and 1 as holders, and
 * INSTANCE shares one prebuilt copy.
 */
package app.galois;

import app.core.TypedHolder;

public final class GaloisField {
    private static final int FIELD_SIZE = 929;
    private static final int GROUP_ORDER = 928;

    public static final GaloisField INSTANCE = new GaloisField();

    public final int[] expTable;
    public final int[] logTable;

    public final TypedHolder zero;
    public final TypedHolder one;

    public GaloisField() {
        expTable = new int[FIELD_SIZE];
        logTable = new int[FIELD_SIZE];

        // Generator is 3
        int value = 1;
        for (int i = 0; i < FIELD_SIZE; i++) {
            expTable[i] = value;
            // Value stays below 929, so value * 3 cannot overflow an int.
            value = (value * 3) % FIELD_SIZE;
        }

        // Index 928 holds 3^928, which is 1 by Fermat, so stopping before it keeps logTable[1] at
        // 0.
        for (int i = 0; i < GROUP_ORDER; i++) {
            logTable[expTable[i]] = i;
        }

        this.zero = new TypedHolder(this, new int[]{0});
        this.one = new TypedHolder(this, new int[]{1});
    }

    public final int add(int a, int b) {
        return (a + b) % FIELD_SIZE;
    }

    public final int multiply(int a, int b) {
        if (a == 0 || b == 0) return 0;
        // Example: multiply(3, 9) gives logs 1 + 2 = 3, and expTable[3] = 27.
        int logSum = (logTable[a] + logTable[b]) % GROUP_ORDER;
        return expTable[logSum];
    }

    public final int inverse(int a) {
        if (a == 0) throw new ArithmeticException();
        int logA = logTable[a];
        // For a = 1, logA is 0 and index 928 still yields 1. For a = 3, index 927 gives 310, and 3
        // * 310 = 930 ≡ 1.
        int logInv = (GROUP_ORDER - logA);
        return expTable[logInv];
    }
}
