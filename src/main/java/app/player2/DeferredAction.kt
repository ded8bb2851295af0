/*
 * A zero-argument function object that runs one of three deferred actions, chosen by kind, on the
 * untyped state, payload and extra fields cast back to the types that kind expects. Kind 0 serves
 * a client socket through the stream proxy. Kind 1 runs a block for an item only if the pager
 * still shows the stored page. Any other kind updates the selected page index and the selected
 * value states. The secondary constructor builds kind 0, and invoke always ends by returning Unit.
 */
package app.player2

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.gallavex.belvirel.data.models.AnimeItem
import java.net.Socket
import java.net.SocketException

/**
 * The fields carry no types, so a wrong combination for a kind fails with ClassCastException only
 * when invoke runs, not at construction.
 */
class DeferredAction(
    private val index: Int,
    private val kind: Int,
    private val state: Any?,
    private val payload: Any?,
    private val extra: Any?
) : () -> Any? {
    // Adapter: (StreamProxyServer, socket, streamUrl, index)
    // kind=0, state=StreamProxyServer, payload=Socket, extra=streamUrl
    constructor(server: StreamProxyServer, socket: Socket, streamUrl: String, index: Int) :
        this(index, 0, server, socket, streamUrl)

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val server = state as StreamProxyServer
                val socket = payload as Socket
                val streamUrl = extra as String
                try {
                    // A SocketException from handleClient is dropped silently and other exceptions
                    // are printed, so client failures do not propagate out of invoke.
                    server.handleClient(socket, streamUrl, index)
                } catch (_: SocketException) {
                } catch (e: Exception) {
                    println("[LocalStreamProxy] handleClient failed: ${e.javaClass.simpleName}: ${e.message}")
                }
            }
            // Pager holder: (holder, block, extra, index); runs the block only for the current page
            1 -> {
                val holder = state as PagerState
                @Suppress("UNCHECKED_CAST")
                val block = payload as (AnimeItem) -> Unit
                val extra = extra as AnimeItem
                val previousIndex = holder.currentPage
                // Here index is the page the block was scheduled for: if it was stored as 3 but
                // the pager now shows page 4, the block is skipped.
                val previousHistorySize = index
                if (previousHistorySize != previousIndex) {
                    return Unit
                }
                block.invoke(extra)
            }
            // Page selection: (selected index state, page list state, selected value state, index)
            else -> {
                val pages = state as MutableIntState
                val allPages = payload as State<*>
                @Suppress("UNCHECKED_CAST")
                val selection = extra as MutableState<Any?>
                pages.intValue = index
                // Each list element must be a Pair whose second value is a Map. The index state is
                // written first, so an out-of-range index leaves it changed when the lookup
                // throws.
                val page = (allPages.value as List<*>)[index] as Pair<*, *>
                selection.value = page.second as Map<*, *>
            }
        }
        return Unit
    }
}
