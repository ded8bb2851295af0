/*
 * Imports the LunarAnime watchlist into the local watchlist as PLANNING entries, reporting
 * progress both in the view model's uiState and in a ProgressNotifier notification. invoke clears
 * old messages, fetches items through owner.authSource, adds each entry with a non-blank slug and
 * counts successes and failures, then writes a summary. An exception ends in a failure message
 * instead, and the finally block dismisses the notification on either path.
 */
package app.settings

import com.google.android.gms.internal.cast.o_2
import core.ProgressNotifier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

internal class LunarImportJob(
    private val owner: SettingsViewModel,
) : suspend (CoroutineScope) -> Unit {
    /** As the settings hubs build it, with the completion slot of the compiled coroutine (always null). */
    constructor(owner: SettingsViewModel, completion: Any?) : this(owner)

    /**
     * The flow's update retries when writes race, so each transform edits the latest state rather
     * than a stale copy.
     */
    private inline fun update(crossinline transform: (SettingsUiState) -> SettingsUiState) {
        owner.uiState.update { state -> transform(state) }
    }

    override suspend fun invoke(scope: CoroutineScope) {
        o_2.A()
        // The total stays 0 until the fetched list size is known.
        update {
            it.copy(
                errorMessage = null,
                message = null,
                isLoading = true,
                importProgressDone = 0,
                importProgressTotal = 0,
                importStatus = "Fetching LunarAnime watchlist...",
            )
        }
        try {
            ProgressNotifier.show(
                "Importing from LunarAnime",
                "Fetching LunarAnime watchlist...",
                0,
                0,
            )

            val items = owner.authSource.fetchWatchlist()
            var imported = 0
            var failed = 0

            update { it.copy(importProgressTotal = items.size) }

            // Blank slugs count as neither imported nor failed, but the index still advances, so
            // with three items and a blank middle one importProgressDone goes 1 then 3.
            items.forEachIndexed { index, item ->
                val slug = item.slug.trim()
                if (slug.isEmpty()) return@forEachIndexed

                // Falls back to the slug when the title is null or blank.
                val title = item.title?.takeUnless { it.isBlank() } ?: slug
                update {
                    it.copy(
                        importProgressDone = index + 1,
                        importProgressTotal = items.size,
                        importStatus = title,
                    )
                }
                ProgressNotifier.show(
                    "Importing from LunarAnime",
                    "$title\n${index + 1} / ${maxOf(1, items.size)}",
                    index + 1,
                    maxOf(1, items.size),
                )

                // A non-null result from addEntry counts as imported and null counts as failed.
                if (owner.watchlist.addEntry(slug, "PLANNING", null, null) != null) {
                    imported++
                } else {
                    failed++
                }

                // Pause briefly after every ten processed entries.
                if ((imported + failed) % 10 == 0) {
                    delay(50)
                }
            }

            // An empty list gives an error, and any failure gives a summary error that can sit
            // beside a success message, e.g. 8 imported and 2 failed shows both.
            update {
                it.copy(
                    errorMessage =
                        when {
                            items.isEmpty() ->
                                "No LunarAnime anime watchlist items found."
                            failed > 0 ->
                                "LunarAnime import finished: $imported imported, $failed failed."
                            else -> null
                        },
                    message = if (imported > 0) "Imported $imported LunarAnime items." else null,
                    isLoading = false,
                    importProgressDone = 0,
                    importProgressTotal = 0,
                    importStatus = null,
                )
            }
        } catch (e: Exception) {
            // A null exception message becomes "Unknown error"; progress fields reset as on
            // success.
            update {
                it.copy(
                    errorMessage = "LunarAnime import failed: " + (e.message ?: "Unknown error"),
                    isLoading = false,
                    importProgressDone = 0,
                    importProgressTotal = 0,
                    importStatus = null,
                )
            }
        } finally {
            ProgressNotifier.dismiss()
        }
    }
}
