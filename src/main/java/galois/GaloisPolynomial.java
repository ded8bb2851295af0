/*
 * Represents polynomials whose coefficients lie in a GaloisField, stored highest degree first with
 * leading zeros stripped, so the zero polynomial is exactly {0}. Addition is coefficient-wise XOR.
 * Multiplication by a scalar, a monomial or another polynomial uses the field's multiply, and
 * evaluation uses Horner's rule. Each operation returns a new polynomial, this, its argument or a
 * field constant without changing its inputs. Mixing polynomials from different field instances
 * throws.
 */
package galois;

public final class GaloisPolynomial {
    /**
     * Highest-degree coefficient first; the first entry is non-zero unless the polynomial is zero.
     */
    public final int[] coefficients;
    public final GaloisField field;

    /**
     * The array is kept without copying when it needs no trimming, so callers must not modify it
     * afterwards. For example, {0, 0, 3, 1} becomes {3, 1}, and {0, 0} becomes {0}.
     */
    public GaloisPolynomial(GaloisField galoisField, int[] coefficients) {
        this.field = galoisField;
        if (coefficients.length == 0) {
            throw new IllegalArgumentException();
        }
        int coefficientsLength = coefficients.length;
        int i = 1;
        if (coefficientsLength <= 1 || coefficients[0] != 0) {
            this.coefficients = coefficients;
            return;
        }
        // Strip leading zero coefficients
        while (i < coefficientsLength && coefficients[i] == 0) {
            i++;
        }
        if (i == coefficientsLength) {
            this.coefficients = new int[]{0};
            return;
        }
        int[] numArr = new int[(coefficientsLength - i)];
        this.coefficients = numArr;
        System.arraycopy(coefficients, i, numArr, 0, numArr.length);
    }

    /**
     * degree counts back from the end of the array, so asking for a degree above getDegree gives a
     * negative index and throws ArrayIndexOutOfBoundsException.
     */
    public final int getCoefficient(int degree) {
        int[] coefficients;
        coefficients = this.coefficients;
        return coefficients[(coefficients.length - 1) - degree];
    }

    public final int getDegree() {
        return this.coefficients.length - 1;
    }

    /**
     * Checking the first entry is enough because the constructor strips leading zeros.
     */
    public final boolean isZero() {
        return this.coefficients[0] == 0;
    }

    /**
     * In this characteristic-2 arithmetic, addition and subtraction are the same XOR.
     */
    public final GaloisPolynomial addOrSubtract(GaloisPolynomial genericGFPoly) {
        GaloisField galoisField = genericGFPoly.field;
        GaloisField galoisField2 = this.field;
        // GaloisField does not override equals, so this compares field instances.
        if (!galoisField2.equals(galoisField)) {
            throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
        } else if (isZero()) {
            return genericGFPoly;
        } else {
            if (genericGFPoly.isZero()) {
                return this;
            }
            int[] coefficients = genericGFPoly.coefficients;
            int[] coefficients2 = this.coefficients;
            // After the swap, coefficients is the longer array and the shorter one is aligned to
            // its low-degree end. For example, {1, 2, 3} + {5, 6} keeps 1, then 2 ^ 5 = 7 and 3 ^
            // 6 = 5, giving {1, 7, 5}.
            if (coefficients2.length > coefficients.length) {
                int[] temp = coefficients2;
                coefficients2 = coefficients;
                coefficients = temp;
            }
            int[] numArr = new int[coefficients.length];
            int length = coefficients.length - coefficients2.length;
            System.arraycopy(coefficients, 0, numArr, 0, length);
            for (int i = length; i < coefficients.length; i++) {
                numArr[i] = coefficients2[i - length] ^ coefficients[i];
            }
            // Equal leading terms cancel to zero, and the constructor then strips those leading
            // zeros.
            return new GaloisPolynomial(galoisField2, numArr);
        }
    }

    public final int evaluateAt(int i) {
        int i2 = 0;
        // At 0 only the constant term survives.
        if (i == 0) {
            return getCoefficient(0);
        }
        int i3 = 1;
        // At 1 every power is 1, so the value is the XOR of all coefficients.
        if (i == 1) {
            int[] iArr = this.coefficients;
            int length = iArr.length;
            int i4 = 0;
            while (i2 < length) {
                i4 ^= iArr[i2];
                i2++;
            }
            return i4;
        }
        // Horner's rule from the highest coefficient: multiply the running value by i, then XOR in
        // the next coefficient. For example, {1, 2} at 3 in FIELD_16 gives 1 * 3 = 3, and 3 ^ 2 =
        // 1.
        int[] iArr2 = this.coefficients;
        int i5 = iArr2[0];
        int length2 = iArr2.length;
        while (i3 < length2) {
            i5 = (this.field.multiply(i, i5) ^ iArr2[i3]);
            i3++;
        }
        return i5;
    }

    /**
     * The extra degree slots at the end stay 0, which shifts every term up by degree; for example,
     * {3, 1} with degree 2 and coefficient 1 gives {3, 1, 0, 0}.
     */
    public final GaloisPolynomial multiplyByMonomial(int degree, int coefficient) {
        if (degree < 0) {
            throw new IllegalArgumentException();
        } else if (coefficient == 0) {
            return this.field.zero;
        } else {
            int[] coefficients = this.coefficients;
            int length = coefficients.length;
            int[] numArr = new int[(degree + length)];
            for (int i2 = 0; i2 < length; i2++) {
                numArr[i2] = this.field.multiply(coefficients[i2], coefficient);
            }
            return new GaloisPolynomial(this.field, numArr);
        }
    }

    public final GaloisPolynomial multiplyByScalar(int scalar) {
        GaloisField galoisField = this.field;
        if (scalar == 0) {
            return galoisField.zero;
        }
        if (scalar == 1) {
            // Multiplying by 1 returns this same instance, since no coefficient would change.
            return this;
        }
        int[] coefficients = this.coefficients;
        int[] numArr = new int[coefficients.length];
        for (int i2 = 0; i2 < coefficients.length; i2++) {
            numArr[i2] = galoisField.multiply(coefficients[i2], scalar);
        }
        return new GaloisPolynomial(galoisField, numArr);
    }

    public final GaloisPolynomial multiplyPoly(GaloisPolynomial other) {
        GaloisField galoisField = other.field;
        GaloisField galoisField2 = this.field;
        if (!galoisField2.equals(galoisField)) {
            throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
        } else if (isZero() || other.isZero()) {
            return galoisField2.zero;
        } else {
            int[] coefficients = this.coefficients;
            int length = coefficients.length;
            int[] coefficients2 = other.coefficients;
            int length2 = coefficients2.length;
            // Schoolbook product: each pair of terms adds into the slot for the sum of their
            // positions, with XOR as the addition. The result has length + length2 - 1 entries.
            int[] numArr = new int[((length + length2) - 1)];
            for (int i2 = 0; i2 < length; i2++) {
                int i3 = coefficients[i2];
                for (int i4 = 0; i4 < length2; i4++) {
                    numArr[i4 + i2] = numArr[i4 + i2] ^ galoisField2.multiply(i3, coefficients2[i4]);
                }
            }
            return new GaloisPolynomial(galoisField2, numArr);
        }
    }

    @Override
    public final String toString() {
        // Prints terms from the highest degree down and skips zero coefficients. Each coefficient
        // is written as a power of the generator via logTable, and a coefficient of 1 is omitted
        // except in the constant term. For example, {1, 0, 2} prints as "x^2 + a".
        if (isZero()) {
            return "0";
        }
        StringBuilder sb = new StringBuilder(getDegree() * 8);
        for (int i = getDegree(); i >= 0; i--) {
            int coefficient = getCoefficient(i);
            if (coefficient != 0) {
                if (coefficient < 0) {
                    if (i == getDegree()) {
                        sb.append("-");
                    } else {
                        sb.append(" - ");
                    }
                    coefficient = -coefficient;
                } else if (sb.length() > 0) {
                    sb.append(" + ");
                }
                if (i == 0 || coefficient != 1) {
                    if (coefficient == 0) {
                        throw new IllegalArgumentException();
                    }
                    // logTable gives the k for which expTable[k] equals the coefficient, so 1
                    // prints as "1" and 2 prints as "a".
                    int log = this.field.logTable[coefficient];
                    if (log == 0) {
                        sb.append('1');
                    } else if (log == 1) {
                        sb.append('a');
                    } else {
                        sb.append("a^");
                        sb.append(log);
                    }
                }
                if (i != 0) {
                    if (i == 1) {
                        sb.append('x');
                    } else {
                        sb.append("x^");
                        sb.append(i);
                    }
                }
            }
        }
        return sb.toString();
    }
}
