package app.player2

import app.dispatch.DispatchRunnable
import com.elvarex.cloudstream3.BackgroundTask
import java.io.IOException
import java.net.Inet4Address
import java.net.InetAddress
import java.net.NetworkInterface
import java.net.ServerSocket
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * Registers stream URLs with a shared [StreamProxyServer] and builds the proxy URLs for them.
 */
internal object CastProxy {

    /**
     * One shared server, so register, registerLocal and scheduleRemoval all work on the same
     * token, stream and pending maps.
     */
    val server = StreamProxyServer()

    /**
     * Register a remote upstream stream URL for proxying on the phone's LAN IP.
     * The server opens on 0.0.0.0 (all interfaces).
     *
     * Calling this for an already-registered URL reuses the existing proxy token.
     *
     * @return the LAN-reachable proxy URL, or null when no LAN address is found.
     */
    @Throws(IOException::class)
    fun register(upstreamUrl: String, headers: Map<String, String>?): String? {
        val lanIp = findLanAddress() ?: return null
        val srv = server
        // Cancels an earlier scheduled removal so it cannot drop this fresh registration.
        // cancel(false) does not interrupt a removal that is already running.
        srv.pending.remove(upstreamUrl)?.cancel(false)

        // Each URL keeps one token, so its proxy URL stays the same. The headers are replaced by
        // the latest call.
        val token = srv.tokens.getOrPut(upstreamUrl) { UUID.randomUUID().toString() }
        srv.streams[token] = Session(headers ?: emptyMap())
        srv.pruneExpired()
        srv.lanAddress = lanIp

        // Bind lazily on first use.
        if (srv.serverSocket == null) synchronized(srv) {
            if (srv.serverSocket == null) {
                // Port 0 lets the OS choose a free port. The backlog is 50.
                val socket = ServerSocket(0, 50, InetAddress.getByName("0.0.0.0"))
                srv.serverSocket = socket
                srv.lanPort = socket.localPort
                println("[LocalStreamProxy] LAN cast proxy listening on $lanIp:${srv.lanPort}")
                qk.a_2.N("mediaapp-cast-proxy", BackgroundTask(4, srv, socket, lanIp), 21)
            }
        }

        return srv.getReverseProxyUrl(token, srv.lanPort, upstreamUrl, lanIp)
    }

    /**
     * Register a URL under the loopback proxy and return its proxy URL.
     */
    fun registerLocal(localUrl: String, headers: Map<String, String>?): String {
        val srv = server
        srv.pending.remove(localUrl)?.cancel(false)

        val token = srv.tokens.getOrPut(localUrl) { UUID.randomUUID().toString() }
        srv.streams[token] = Session(headers ?: emptyMap())
        srv.pruneExpired()
        return srv.getReverseProxyUrl(token, srv.loopbackPort, localUrl, "127.0.0.1")
    }

    /**
     * Schedule removal of the upstream URL after a 60-second grace period.
     */
    fun scheduleRemoval(upstreamUrl: String) {
        val pending = server.pending
        pending.remove(upstreamUrl)?.cancel(false)
        // Any earlier timer is replaced, so the 60 seconds count from the latest call.
        pending[upstreamUrl] = server.scheduler.schedule(DispatchRunnable(13, server, upstreamUrl), 60L, TimeUnit.SECONDS)
    }

    private fun findLanAddress(): String? {
        return try {
            // A null enumeration or any exception gives null, so register returns null.
            val interfaces = NetworkInterface.getNetworkInterfaces()?.toList() ?: return null
            for (iface in interfaces) {
                // The first up, non-loopback, non-link-local IPv4 address wins, in enumeration
                // order.
                if (!iface.isUp || iface.isLoopback) continue
                val addrs = iface.inetAddresses
                while (addrs.hasMoreElements()) {
                    val addr: InetAddress = addrs.nextElement()
                    if (addr is Inet4Address && !addr.isLoopbackAddress) {
                        val host = addr.hostAddress ?: continue
                        // Self-assigned addresses used when no network address was handed out.
                        if (host.startsWith("169.254.")) continue  // link-local
                        return host
                    }
                }
            }
            null
        } catch (_: Exception) {
            null
        }
    }
}
