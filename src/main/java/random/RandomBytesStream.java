package random;

import java.security.SecureRandomSpi;

/**
 * The SecureRandom service behind SecureRandomAdapter: every byte comes from the holder; seeds are
 * ignored.
 */
public final class RandomBytesStream extends SecureRandomSpi {
    public final SecureRandomHolder holder;

    public RandomBytesStream(SecureRandomHolder holder) {
        this.holder = holder;
    }

    @Override
    protected void engineSetSeed(byte[] seed) {
    }

    @Override
    protected void engineNextBytes(byte[] bytes) {
        this.holder.nextBytes(bytes);
    }

    @Override
    protected byte[] engineGenerateSeed(int numBytes) {
        return this.holder.nextBytes(new byte[numBytes]);
    }
}
