/*
 * Builds the franchise list for a details screen by walking relation references outward from the
 * shown title, fetching all titles of one level concurrently and collecting entries in a map keyed
 * by anime id. The visited set and map are shared across levels; the loading flag is raised first
 * and cleared only when the sorted list is published.
 */
package app.ui5

import com.gallavex.belvirel.data.models.AnimeDetails
import com.gallavex.belvirel.data.models.FranchiseEntry
import com.gallavex.belvirel.data.models.franchiseRelationRefs
import com.gallavex.belvirel.data.models.toFranchiseEntry
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.update

internal class FranchiseLoader(
    private val viewModel: AnimeDetailViewModel,
    private val details: AnimeDetails
) {
    suspend fun load() {
        viewModel.state.update { it.copy(isLoadingMedia = true) }
        val seed          = details.animeId.ifBlank { details.id }
        val visited       = mutableSetOf(seed)
        val map           = mutableMapOf<String, FranchiseEntry>()
        map[seed]         = details.toFranchiseEntry(isCurrent = true)
        var nextToExplore = details.franchiseRelationRefs().map { it.animeId to it.relationType }
        // Breadth-first walk over related titles: up to 3 levels, at most 30 entries.
        repeat(3) {
            // return@repeat only skips this round, but every later round meets the same check, so
            // the walk in effect stops.
            if (nextToExplore.isEmpty() || map.size >= 30) return@repeat
            // Fetches are capped at the room left: with 25 entries and 10 new candidates, only 5
            // are fetched.
            val batch = nextToExplore
                .filter { it.first !in visited }
                .distinctBy { it.first }
                .take(30 - map.size)
            // Ids are marked visited before fetching, so a fetch that yields null is not retried
            // at a deeper level.
            batch.forEach { visited.add(it.first) }
            nextToExplore = coroutineScope {
                batch.map { (animeId, relation) ->
                    async { Triple(animeId, relation, viewModel.fetchDetails(animeId)) }
                }.awaitAll()
            }.mapNotNull { (animeId, relation, rel) ->
                val related = rel ?: return@mapNotNull null
                val relId = related.animeId.ifBlank { animeId }
                // A relation leading back to the seed overwrites the seed's entry with that
                // relation type, still marked current.
                map[relId] = related.toFranchiseEntry(relation, isCurrent = relId == seed)
                related.franchiseRelationRefs().filter { it.animeId !in visited }.map { it.animeId to it.relationType }
            }.flatten()
        }
        // Entries are ordered by year, then month, relation type and title.
        val sorted = map.values.sortedWith(
            compareBy<FranchiseEntry>({ it.year }, { it.month }, { it.relationType }, { it.title })
        )
        viewModel.state.update {
            // A walk finished after another anime was opened (DetailsLoadTask) is dropped: that one's walk owns the list.
            if (isAnotherAnime(it.details, seed)) return@update it
            it.copy(
                isLoadingMedia = false,
                franchiseEntries = sorted
            )
        }
    }
}
