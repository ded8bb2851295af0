package app.chat

import app.ui5.AnimeDetailViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The start-up body AnimeDetailViewModel launches from init (kind 16): the details load, which
 * returns at once while no anime id is set yet.
 */
class DetailsInitTask(
    private val target: Any?,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            16 -> (target as AnimeDetailViewModel).loadAnimeDetails()
            else -> throw IllegalArgumentException("DetailsInitTask: no body for kind $kind")
        }
    }
}
