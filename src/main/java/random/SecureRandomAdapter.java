/*
 * Presents a SecureRandomHolder as a java.security.SecureRandom, using a RandomBytesStream over it
 * as the SPI and no provider.
 */
package random;

import java.security.SecureRandom;

public final class SecureRandomAdapter extends SecureRandom {
    public SecureRandomAdapter(SecureRandomHolder secureRandomHolder) {
        super(new RandomBytesStream(secureRandomHolder), null);
    }
}
