/*
 * Acts as the content lambda of a BoxWithConstraints. It reads the box's maximum height and turns
 * it into a density scale factor. It then renders AnimeDetailsLambda, passing all fifteen
 * constructor values in order, under a LocalDensity multiplied by that factor, so every dp and sp
 * size inside grows on tall layouts.
 */
package app.ui5

import com.gallavex.belvirel.data.models.AnimeDetails
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.unit.Density

internal class DetailsBoxContent(
    private val anime: AnimeDetails,
    private val onRetry: () -> Unit,
    private val onShare: () -> Unit,
    private val onSelect: (Int) -> Unit,
    private val expanded: Boolean,
    private val onToggle: (Int) -> Unit,
    private val onDownload: () -> Unit,
    private val onWatch: () -> Unit,
    private val state: AnimeInfoUiState,
    private val onSeason: (Int) -> Unit,
    private val onEpisode: (Int) -> Unit,
    private val onMore: () -> Unit,
    private val isExpanded: Boolean,
    private val onRefresh: (Int) -> Unit,
    private val onDismiss: (Int) -> Unit,
) : Function3<BoxWithConstraintsScope, Composer, Int, Unit> {
    override fun invoke(p1: BoxWithConstraintsScope, p2: Composer, p3: Int) {
        // maxHeight is measured in dp, so this is a plain dp count.
        val screenHeightDp = p1.maxHeight.value
        // Heights up to 1400 dp give a factor of at most 1.0 and are clamped below. For example,
        // 800 dp gives 0.57, which becomes 1.0, while 2100 dp gives 1.5 and turns a density of
        // 2.75 into 4.125.
        val rawScaleFactor = screenHeightDp / 1400f
        val scaleFactor = if (rawScaleFactor < 1.0f) 1.0f else rawScaleFactor
        // The current density is read through the Composer so that the scaled Density is built
        // from it. fontScale is kept unchanged.
        val density = p2.consume(androidx.compose.ui.platform.LocalDensity)
        val scaled: @androidx.compose.runtime.Composable () -> Unit = {
        CompositionLocalProvider(androidx.compose.ui.platform.LocalDensity provides Density(density.density * scaleFactor, density.fontScale)) {
            AnimeDetailsLambda(
                anime,
                onRetry,
                onShare,
                onSelect,
                expanded,
                onToggle,
                onDownload,
                onWatch,
                state,
                onSeason,
                onEpisode,
                onMore,
                isExpanded,
                onRefresh,
                onDismiss,
            ).invoke(p2, 0)
        }
        }
        // Runs the wrapper at once with the caller's Composer and change flags 0, so the scaled
        // provider becomes part of this box's composition.
        @Suppress("UNCHECKED_CAST")
        (scaled as (Composer, Int) -> Unit)(p2, 0)
    }
}
