/*
 * Draws the home screen's item collection and chooses a layout from the width available. Below
 * 1024 dp it shows either a grid or a list, depending on useGridLayout. At 1024 dp or wider it
 * shows a single hero page that fades between items, with previous and next buttons and a row of
 * clickable page dots. Every layout reads and writes the same selectedIndex state, so focusing,
 * clicking a dot or pressing a button all move the one shared selection.
 */
package app.home

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.icons.HeroIcons
import app.theme.ThemeTokens as ColorTokens
import com.google.android.gms.internal.cast.o_2
import com.gallavex.belvirel.data.models.AnimeItem

/**
 * Home content: a grid or list on narrower screens, and on wide screens an
 * animated hero carousel with previous/next buttons and a page indicator.
 */
@Composable
fun AnimeGridContent(
    useGridLayout: Boolean,
    items: List<AnimeItem>,
    onItemClick: (AnimeItem, Int, Int) -> Unit,
    onItemLongClick: (AnimeItem) -> Unit,
    onRetry: (AnimeItem) -> Unit,
    padding: Dp,
    selectedIndex: MutableState<Int>,
    title: String,
) {
    BoxWithConstraints {
        // This is the only width check that picks the layout branch: narrower widths get the grid
        // or list, and wider widths get the hero carousel.
        val isXLargeScreen = maxWidth >= 1024.dp
        // Because 1300 dp is above the 1024 dp branch threshold, the larger sizes below only ever
        // apply inside the hero branch. The narrow branch does not pass any of these values along.
        val isMediumScreen = maxWidth >= 1300.dp
        val posterBoxWidth = if (isMediumScreen) 240.dp else 160.dp
        val posterBoxHeight = if (isMediumScreen) 360.dp else 240.dp
        val titleFontSize = if (isMediumScreen) 44.sp else 32.sp
        val headerFontSize = if (isMediumScreen) 52.sp else 40.sp
        val edgePadding = if (isMediumScreen) 64.dp else 40.dp
        val verticalPadding = if (isMediumScreen) 40.dp else 24.dp
        val maxLines = if (isMediumScreen) 4 else 3
        // On narrow widths, both views receive the current index as a plain Int and report focus
        // changes through onFocus. This keeps selectedIndex as the single place where the
        // selection is stored.
        if (!isXLargeScreen) {
            if(useGridLayout) {
                AnimeGridList(
                    items = items,
                    selectedIndex = selectedIndex.value,
                    onFocus = { selectedIndex.value = it },
                    onItemClick = onItemClick,
                    onItemLongClick = onItemLongClick,
                    onRetry = onRetry,
                )
            }else {
                AnimeListView(
                    items = items,
                    selectedIndex = selectedIndex.value,
                    onFocus = { selectedIndex.value = it },
                    onItemClick = onItemClick,
                    onItemLongClick = onItemLongClick,
                    onRetry = onRetry,
                )

            }
        } else {
            // The colour is read once and then used twice: for the Box background and for
            // AnimeHeroPage. This lets the page and its container share one colour.
            val heroBg = ColorTokens.heroBackground()
            // The Box's height comes from the padding parameter. Inside it, AnimatedContent passes
            // each page its own target index, so the outgoing page keeps showing its item while it
            // fades out as the new one fades in.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(padding)
                    .background(heroBg)
            ) {
                // Animated backdrop
                AnimatedContent(
                    targetState = selectedIndex.value,
                    modifier = Modifier.fillMaxSize(),
                    transitionSpec = { fadeIn() togetherWith fadeOut() },
                ) { index ->
                    AnimeHeroPage(
                        items,
                        index,
                        heroBg,
                        edgePadding,
                        verticalPadding,
                        posterBoxWidth,
                        posterBoxHeight,
                        onItemClick,
                        title,
                        titleFontSize,
                        headerFontSize,
                        maxLines,
                        onItemLongClick,
                        onRetry,
                    )
                }

                // Previous / next buttons
                Row(
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(end = edgePadding, bottom = edgePadding)
                ) {
                    // Both buttons wrap around the ends of the list instead of stopping there. The
                    // isNotEmpty guard prevents a modulo by zero, which would throw an exception
                    // when there are no items.
                    HeroNavButton(
                        icon = o_2.y(),
                        onClick = {
                            if (items.isNotEmpty()) {
                                // Adding items.size before taking the modulo keeps the result from
                                // going negative. For example, with index 0 and 5 items, (0 - 1 +
                                // 5) % 5 = 4, so stepping back from the first item lands on the
                                // last.
                                selectedIndex.value = (selectedIndex.value - 1 + items.size) % items.size
                            }
                        }
                    )
                    Spacer(modifier = Modifier.width(12.dp))
                    HeroNavButton(
                        icon = HeroIcons.nextIcon(),
                        onClick = {
                            if (items.isNotEmpty()) {
                                // For example, with index 4 and 5 items, (4 + 1) % 5 = 0, so
                                // stepping forward from the last item returns to the first.
                                selectedIndex.value = (selectedIndex.value + 1) % items.size
                            }
                        }
                    )
                }

                // Page indicator
                Row(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(bottom = edgePadding + 18.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Each item gets one dot. Clicking a dot sets selectedIndex directly, which
                    // also drives the hero page above.
                    items.forEachIndexed { idx, item ->
                        val selected = idx == selectedIndex.value
                        // The selected dot animates its width to 24 dp and every other dot
                        // animates to 8 dp. With the fixed 8 dp height and CircleShape clipping,
                        // the selected dot becomes a pill and the others stay circles.
                        val scale = animateDpAsState(
                            if (selected) 24.dp else 8.dp
                        )
                        // Unselected dots fade to 30 percent alpha, so the fully opaque white dot
                        // marks the current page.
                        val bg = animateColorAsState(
                            if (selected) Color.White else Color.White.copy(alpha = 0.3f)
                        )
                        Box(
                            modifier = Modifier
                                .height(8.dp)
                                .width(scale.value)
                                .clip(CircleShape)
                                .background(bg.value)
                                .clickable { selectedIndex.value = idx }
                        )
                    }
                }
            }
        }
    }
}
