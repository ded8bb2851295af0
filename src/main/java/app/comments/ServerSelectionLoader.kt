package app.comments

import app.sync.ServerIdOrderComparator
import app.sync.ServerList
import com.gallavex.belvirel.data.models.FALLBACK_SERVERS
import com.gallavex.belvirel.data.models.PlayerType
import com.gallavex.belvirel.data.models.ServerInfo
import com.gallavex.belvirel.data.models.excludingUnsupportedPlatformServers
import com.gallavex.belvirel.data.models.expandForSelection
import com.gallavex.belvirel.data.models.hidesServer
import com.gallavex.belvirel.data.models.orderSelectableServerIds

/**
 * Builds the Servers tab list the UI consumes. The active built-in web-player
 * servers are merged with the backend servers, de-duplicated by id, expanded
 * for selection and ordered by the selectable server id order, with hidden
 * servers left out.
 */
class ServerSelectionLoader {

    /**
     * Backend servers are taken as given; only the active web-player entries of FALLBACK_SERVERS
     * are added to them.
     */
    suspend fun runWith(
        backendServers: List<ServerInfo>,
        preferredIds: List<String>,
        hiddenServerIds: Set<String>,
    ): List<ServerInfo> {
        val builtinWebPlayers = FALLBACK_SERVERS.filter { it.active && it.playerType == PlayerType.WEBVIEW }

        // Built-in servers come first, so on a case-insensitive id clash the
        // built-in entry is the one that is kept.
        val merged = (builtinWebPlayers + backendServers)
            .distinctBy { it.id.lowercase() }

        // Unsupported-platform servers are dropped before expansion and ordering, so neither the
        // list nor the id order ever contains them.
        val playable = merged.excludingUnsupportedPlatformServers()

        val selectable = playable.expandForSelection().filterNot { hidesServer(hiddenServerIds, it.id) }

        // The order comes from the unexpanded list, with hidden ids removed so they take no place
        // in it.
        val orderedIds = playable.orderSelectableServerIds(preferredIds, ServerList.order)
            .filterNot { hidesServer(hiddenServerIds, it) }

        return selectable.sortedWith(ServerIdOrderComparator(1, ArrayList(orderedIds)))
    }
}
