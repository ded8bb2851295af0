package random;

import java.security.SecureRandom;

/**
 * A SecureRandomHolder that draws every bit from the given SecureRandom.
 */
public final class SecureRandomSource extends SecureRandomHolder {
    public final SecureRandom random;

    public SecureRandomSource(SecureRandom random) {
        this.random = random;
    }

    @Override
    public int nextBits(int bitCount) {
        // The upper bitCount bits of a random int; 0 bits gives 0.
        return bitCount == 0 ? 0 : this.random.nextInt() >>> (32 - bitCount);
    }

    @Override
    public int nextInt() {
        return this.random.nextInt();
    }

    @Override
    public byte[] nextBytes(byte[] array) {
        this.random.nextBytes(array);
        return array;
    }
}
