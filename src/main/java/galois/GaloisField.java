/*
 * Builds arithmetic for a binary finite field of a given size from a reduction polynomial.
 * Exponent and logarithm tables turn multiplication and inversion into table lookups. Addition is
 * XOR and is done by GaloisPolynomial. The static fields are shared ready-made fields, and each
 * field keeps its own zero and one polynomials for GaloisPolynomial to return.
 */
package galois;

public final class GaloisField {
    public final int generatorBase;
    public final int[] expTable;
    public final int[] logTable;
    public final GaloisPolynomial zero;
    public final GaloisPolynomial one;
    public final int size;
    public final int primitivePoly;

    public static final GaloisField FIELD_4201 = new GaloisField(0x1069, 4096, 1);
    public static final GaloisField FIELD_1024 = new GaloisField(0x409, 1024, 1);
    public static final GaloisField FIELD_64 = new GaloisField(67, 64, 1);
    public static final GaloisField FIELD_16 = new GaloisField(19, 16, 1);
    public static final GaloisField FIELD_256_PLAIN = new GaloisField(0x11d, 256, 0);
    public static final GaloisField FIELD_256 = new GaloisField(0x12d, 256, 1);
    public static final GaloisField FIELD_256_ALIAS;
    public static final GaloisField FIELD_64_ALIAS;

    static {
        // The aliases refer to the same instances, so identity comparisons between an alias and
        // its original succeed.
        FIELD_256_ALIAS = FIELD_256;
        FIELD_64_ALIAS = FIELD_64;
    }

    public GaloisField(int primitivePoly, int size, int generatorBase) {
        this.primitivePoly = primitivePoly;
        this.size = size;
        this.generatorBase = generatorBase;

        this.expTable = new int[size];
        this.logTable = new int[size];
        // Each step doubles x; once x reaches size, XOR with primitivePoly and masking to size - 1
        // bring it back into range. With FIELD_16 this gives 1, 2, 4, 8, and then 16 becomes (16 ^
        // 19) & 15 = 3.
        int x = 1;
        for (int i = 0; i < size; i++) {
            this.expTable[i] = x;
            x = x * 2;
            if (x >= size) {
                x = (x ^ primitivePoly) & (size - 1);
            }
        }
        // Inverts the table over exponents 0 to size - 2, the range that multiply and inverse
        // index with. logTable[0] stays 0 and is never used, since both methods guard against
        // zero.
        for (int i2 = 0; i2 < size - 1; i2++) {
            this.logTable[this.expTable[i2]] = i2;
        }
        this.zero = new GaloisPolynomial(this, new int[]{0});
        this.one = new GaloisPolynomial(this, new int[]{1});
    }

    /**
     * The coefficient goes first because polynomials store the highest degree first; for example,
     * degree 2 with coefficient 5 gives {5, 0, 0}.
     */
    public final GaloisPolynomial buildMonomial(int degree, int coefficient) {
        if (degree < 0) {
            throw new IllegalArgumentException();
        } else if (coefficient == 0) {
            return this.zero;
        } else {
            int[] coefficients = new int[(degree + 1)];
            coefficients[0] = coefficient;
            return new GaloisPolynomial(this, coefficients);
        }
    }

    public final int inverse(int i) {
        if (i != 0) {
            // Since a^(size - 1) is 1, the inverse of a^k is a^(size - 1 - k). Zero has no inverse
            // and throws.
            return expTable[(size - logTable[i]) - 1];
        }
        throw new ArithmeticException();
    }

    public final int multiply(int i2, int i3) {
        if (i2 == 0 || i3 == 0) {
            return 0;
        }
        int[] iArr = expTable;
        int[] iArr2 = logTable;
        // Adds logs modulo size - 1. For example, in FIELD_16 the logs of 2 and 8 are 1 and 3, so
        // 2 * 8 gives expTable[4] = 3.
        return iArr[(iArr2[i2] + iArr2[i3]) % (size - 1)];
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("GF(0x");
        sb.append(Integer.toHexString(primitivePoly));
        sb.append(',');
        sb.append(size);
        sb.append(')');
        return sb.toString();
    }
}
