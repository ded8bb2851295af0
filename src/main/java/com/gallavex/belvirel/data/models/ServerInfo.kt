package com.gallavex.belvirel.data.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

/**
 * One streaming server the backend offers. A dub variant of a server has the same id plus "-dub".
 */
@Serializable
data class ServerInfo(
    val id: String = "",
    val name: String = "",
    val displayName: String = "",
    val active: Boolean = true,
    val playerType: PlayerType = PlayerType.MPV,
    val supportsDub: Boolean = false,
    val platforms: List<String> = emptyList(),
) {
    companion object {
        @JvmStatic
        fun serverInfoSerializer(): KSerializer<*> = ListSerializer(String.serializer())
    }
}

private const val DUB_SUFFIX = "-dub"

/**
 * Servers built into the app, merged before the backend's (their active web-player entries).
 * None are built into this build: every server comes from the backend.
 */
val FALLBACK_SERVERS: List<ServerInfo> = emptyList()

/** The server id without its "-dub" marker. */
private fun baseServerId(id: String): String =
    if (id.endsWith(DUB_SUFFIX, ignoreCase = true)) id.dropLast(DUB_SUFFIX.length) else id

/**
 * A stored priority list reduced to base server ids: dub variants fold into their base, blanks and
 * repeats are dropped, first occurrence wins.
 */
fun collapseToBaseServerPriority(priority: List<String?>): List<String> =
    priority.filterNotNull().filter { it.isNotBlank() }.map(::baseServerId).distinct()

/** Leaves out servers that name their platforms and do not name Android. */
fun List<ServerInfo>.excludingUnsupportedPlatformServers(): List<ServerInfo> =
    filter { server -> server.platforms.isEmpty() || server.platforms.any { it.equals("android", ignoreCase = true) } }

/** Each dub-capable server is listed twice: as itself (sub) and as its "-dub" variant. */
fun List<ServerInfo>.expandForSelection(): List<ServerInfo> =
    flatMap { server ->
        if (server.supportsDub && !server.id.endsWith(DUB_SUFFIX, ignoreCase = true)) {
            listOf(server, server.copy(id = server.id + DUB_SUFFIX, displayName = server.displayName + " (Dub)"))
        } else {
            listOf(server)
        }
    }

/** True when the server, or the base server of a dub variant, is hidden. */
fun hidesServer(hiddenServerIds: Set<String>, id: String): Boolean =
    id in hiddenServerIds || baseServerId(id) in hiddenServerIds

/**
 * The order of the selectable ids: the user's preferred ids first, then the default order, then
 * the remaining servers as listed; each dub variant follows its base id.
 */
fun List<ServerInfo>.orderSelectableServerIds(preferredIds: List<String>, defaultOrder: List<String>): List<String> {
    val available = map { it.id }
    val bases = (collapseToBaseServerPriority(preferredIds) + collapseToBaseServerPriority(defaultOrder) + available)
        .filter { it in available }
        .distinct()
    return bases.flatMap { id ->
        val server = first { it.id == id }
        if (server.supportsDub) listOf(id, id + DUB_SUFFIX) else listOf(id)
    }
}
