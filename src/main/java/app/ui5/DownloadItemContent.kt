/*
 * Renders one lazy-list row whose kind is chosen by caseIndex: an episode card, a quality tab, or
 * a clickable extension name. The constructor holds untyped slots whose meaning changes per
 * branch, and each branch casts them to the types it needs, so a caller must fill them in that
 * branch's layout or the casts throw ClassCastException. Click handlers are wrapped in remember so
 * the same lambda is reused across recompositions while its keys stay equal.
 */
package app.ui5

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.browse.mediaClickAction
import app.extensions.ExtensionManager
import app.extensions.ExtensionMedia
import app.quality.QualityTab
import app.quality.selectQualityAction
import com.gallavex.belvirel.data.models.EpisodeItem
import kotlinx.coroutines.CoroutineScope

/**
 * Slots are reinterpreted per branch; for example context is AnimeInfoUiState in branch 0, the
 * title String in branch 1, and a CoroutineScope otherwise.
 */
class DownloadItemContent(
    private val caseIndex: Int,
    private val items: List<Any?>,
    private val context: Any?,
    private val extra: Any?,
    private val callbackState: Any?,
    private val scopeData: Any?,
    private val selectedState: Any?
) {
    /** Content of one lazy list item; [caseIndex] picks which kind of list is rendered. */
    @Suppress("UNCHECKED_CAST")
    @Composable
    fun LazyItemScope.invoke(index: Int) {
        when (caseIndex) {
            0 -> {
                val episode = items[index] as EpisodeItem
                val infoState = context as AnimeInfoUiState
                // The background falls back from image to poster to cover, and is null when
                // details is null or all three are null.
                val bgUrl = infoState.details?.image ?: infoState.details?.poster ?: infoState.details?.cover
                val onPrimary = scopeData as (EpisodeItem) -> Unit
                val onSecondary = selectedState as (EpisodeItem) -> Unit
                // Progress is looked up by episode number, so it is null when the map has no entry
                // for that episode.
                val progress = infoState.episodeProgress[episode.number]
                // Keying on both the callback and the episode yields a new click lambda only when
                // either changes; otherwise EpisodeCard gets the same instance.
                val onPrimaryClick = remember(onPrimary, episode) { { onPrimary(episode) } }
                val onSecondaryClick = remember(onSecondary, episode) { { onSecondary(episode) } }

                EpisodeCard(
                    episode,
                    bgUrl,
                    extra as Int?,
                    callbackState as Double?,
                    progress,
                    onPrimaryClick,
                    onSecondaryClick
                )
            }
            1 -> {
                val quality = items[index] as String
                val animeTitle = context as String
                val episodeMap = extra as Map<String, List<*>>
                val selectedQuality = callbackState as MutableState<String>
                val scope = scopeData as CoroutineScope
                val listState = selectedState as LazyListState
                // A quality missing from the map counts as zero episodes instead of failing.
                val count = (episodeMap[quality] ?: emptyList<Any?>()).size
                val isSelected = quality == selectedQuality.value
                val onClick = remember(selectedQuality, quality, scope, listState) {
                    selectQualityAction(quality, scope, selectedQuality, listState)
                }

                QualityTab(quality, animeTitle, count, isSelected, onClick)
            }
            else -> {
                val provider = items[index] as ExtensionMedia
                val extensionId = provider.name
                val scope = context as CoroutineScope
                val manager = extra as ExtensionManager
                // The three MutableState slots are not remember keys, so replacing only those
                // objects keeps the earlier handler.
                val onClick = remember(provider, scope, manager) {
                    mediaClickAction(
                        provider,
                        scope,
                        callbackState as MutableState<*>,
                        manager,
                        scopeData as MutableState<*>,
                        selectedState as MutableState<*>
                    )
                }

                Text(
                    extensionId,
                    modifier = Modifier.clickable(onClick = onClick).padding(6.dp)
                )
            }
        }
    }
}
