/*
 * Both static sources are created once, when the class loads. secureSource wraps a single shared
 * SecureRandom, and defaultSource is a DefaultRandomSource. Constructors pass 0 to rk.d_2.
 */
package random;

import java.security.SecureRandom;

public abstract class SecureRandomHolder
        extends rk.d_2 {

    public static final SecureRandomSource secureSource;
    public static final DefaultRandomSource defaultSource;

    static {
        SecureRandom random = new SecureRandom();
        secureSource = new SecureRandomSource(random);
        defaultSource = new DefaultRandomSource();
    }

    public SecureRandomHolder() {
        super(0);
    }
}
