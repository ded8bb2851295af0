/*
 * Runs one of five view-model actions chosen by mode, casting the input to the type that mode
 * expects: starting playback for a category, sending chat, selecting a server, or registering a
 * disconnect or player detach to run on dispose.
 */
package app.chat3

import androidx.compose.runtime.DisposableEffectScope

private class W2gCallbacks(
    private val viewModel: HomeViewModel,
    private val mode: Int,
) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        return when (mode) {
            0 -> {
                val category = input as String
                val room = viewModel.uiState.value.roomDetail
                val animeId = room?.animeId
                if (room != null && animeId != null) {
                    var servers = viewModel.uiState.value.availableServers
                    // "sub" drops ids ending in -dub, "dub" also keeps servers whose id ends in
                    // -dub even without the dub flag, and other categories keep every server.
                    val matching = when (category) {
                        "sub" -> servers.filter { it.supportsSub && !it.id.endsWith("-dub", ignoreCase = true) }
                        "dub" -> servers.filter { it.supportsDub || it.id.endsWith("-dub", ignoreCase = true) }
                        else -> servers
                    }
                    // Prefer active servers; otherwise keep the full list.
                    val active = matching.filter { it.active }
                    if (active.isNotEmpty()) {
                        servers = active
                    }
                    // The fallback order is the room's current server if it is still listed, then
                    // the first listed server, then the room's server id, then "suzu"; for
                    // example, room server "x" with list [a, b] picks "a".
                    val server = servers.firstOrNull { it.id == room.server }?.id
                        ?: servers.firstOrNull()?.id
                        ?: room.server
                        ?: "suzu"
                    viewModel.startPlayback(
                        animeId = animeId,
                        episodeNumber = room.episodeNumber ?: 1,
                        server = server,
                        category = category,
                        quality = room.quality,
                    )
                }
                Unit
            }
            1 -> (input as DisposableEffectScope).onDispose { viewModel.disconnect() }
            2 -> {
                val body = input as String
                if (body.isNotBlank()) {
                    viewModel.roomSocket?.sendChat(body.trim(), null)
                }
                Unit
            }
            3 -> {
                viewModel.selectServer(input as String)
                Unit
            }
            else -> (input as DisposableEffectScope).onDispose { viewModel.detachPlayer() }
        }
    }
}
