package random;

/**
 * The default source: hands every request on to the shared secureSource.
 */
public final class DefaultRandomSource extends SecureRandomHolder {
    @Override
    public int nextBits(int bitCount) {
        return SecureRandomHolder.secureSource.nextBits(bitCount);
    }

    @Override
    public int nextInt() {
        return SecureRandomHolder.secureSource.nextInt();
    }

    @Override
    public byte[] nextBytes(byte[] array) {
        return SecureRandomHolder.secureSource.nextBytes(array);
    }
}
