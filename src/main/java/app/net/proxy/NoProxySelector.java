/*
 * Chooses a direct connection for each non-null URI by returning Proxy.NO_PROXY through z0.n_2.j,
 * and rejects null with IllegalArgumentException. Connection failures are ignored. INSTANCE is a
 * ready-made shared instance.
 */
package app.net.proxy;

import java.net.Proxy;
import java.net.ProxySelector;
import java.util.List;

import z0.n_2;

public final class NoProxySelector extends ProxySelector {
    public static final NoProxySelector INSTANCE = new NoProxySelector();

    @Override
    public final void connectFailed(java.net.URI uri, java.net.SocketAddress sappr, java.io.IOException iOException) {
    }

    @Override
    public final List select(java.net.URI uri) {
        if (uri != null) {
            return n_2.j(Proxy.NO_PROXY);
        }
        throw new IllegalArgumentException("uri must not be null");
    }
}
