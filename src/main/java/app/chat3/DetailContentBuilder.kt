/*
 * Renders a media detail page inside a BoxWithConstraints scope: a blurred banner image under a
 * dark gradient, then a header row with cover art, title and a source button, followed by optional
 * info chips, genres and a synopsis. The header is drawn shifted upward so it overlaps the lower
 * part of the banner. Every size switches between two fixed sets at a 340 dp width threshold read
 * from the scope. The only state it writes is showSourcePicker, which it sets to true when the
 * source button is tapped; all other parameters are only read.
 */
package app.chat3

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.gallavex.belvirel.data.models.AnimeItem
import com.gallavex.belvirel.data.models.WatchInfoResponse
import app.theme.ThemeTokens as ColorTokens
import icons.folderIcon
import symbols.itemIcon

/**
 * FlowRow belongs to the experimental layout API, so both chip sections need this opt-in.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun BoxWithConstraintsScope.DetailContentBuilder(
    compactMode: Boolean,
    backgroundUrl: String?,
    infoChips: ArrayList<String>,
    detailItem: AnimeItem?,
    detailSynopsis: String,
    detailInfo: WatchInfoResponse?,
    title: String,
    showSourcePicker: MutableState<Boolean>,
    detailSubtitle: String,
) {
    // maxWidth comes from the enclosing BoxWithConstraintsScope; for example, a 320 dp wide screen
    // gets a 170 dp cover height, a 220 dp banner, a 116 dp cover width, a 122 dp offset and a 20
    // sp title, while 340 dp or wider gets the larger values.
    val screenWidth = maxWidth
    val coverHeight = if (screenWidth < 340.dp) 170.dp else 190.dp
    val bannerHeight = if (screenWidth < 340.dp) 220.dp else 250.dp
    val coverWidth = if (screenWidth < 340.dp) 116.dp else 130.dp
    // How far the header content is pulled up over the banner
    val headerOffset = if (screenWidth < 340.dp) 122.dp else 140.dp
    val titleSize = if (screenWidth < 340.dp) 20.sp else 24.sp

    Column(
        modifier = Modifier.fillMaxWidth(),
    ) {
        // The image and the gradient overlay share bannerHeight and stack in the Box, so the
        // overlay covers exactly the banner area.
        Box {
            // compactMode softens the banner effect: a 16 dp blur at 0.6 alpha instead of 48 dp at
            // 0.75.
            AsyncImage(
                model = backgroundUrl,
                contentDescription = "Background",
                modifier = Modifier
                    .fillMaxWidth()
                    .height(bannerHeight)
                    .blur(if (compactMode) 16.dp else 48.dp)
                    .alpha(if (compactMode) 0.6f else 0.75f),
                contentScale = ContentScale.Crop,
            )
            // The gradient is transparent at the top, 40% black at 0.4 of the height and fully
            // black at the bottom, so the white title stays readable where the header overlaps the
            // banner.
            Box(
                modifier = Modifier.fillMaxWidth().height(bannerHeight).background(
                    Brush.verticalGradient(
                        0f to Color.Black.copy(alpha = 0f),
                        0.4f to Color.Black.copy(alpha = 0.4f),
                        1f to Color.Black,
                    )
                )
            )
        }

        // offset moves only where the content is drawn, not where it is measured, so the Column
        // still reserves the unshifted height after the banner while the header visually covers
        // its lower 122–140 dp.
        Box(modifier = Modifier.offset(y = -headerOffset)) {
            Column {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    // This is null when detailInfo or its coverImage is null; the surface
                    // background still fills the cover slot.
                    val coverUrl = detailInfo?.coverImage?.bestUrl
                    // clip comes before background, so the RectangleShape background is cut to the
                    // 8 dp rounded corners.
                    AsyncImage(
                        model = coverUrl,
                        contentDescription = "Cover",
                        modifier = Modifier
                            .width(coverWidth)
                            .height(coverHeight)
                            .clip(RoundedCornerShape(8.dp))
                            .background(ColorTokens.surface, RectangleShape),
                        contentScale = ContentScale.Crop,
                    )
                    Spacer(modifier = Modifier.width(16.dp))

                    // weight(1f) gives the text column whatever width is left after the cover and
                    // the 16 dp spacer, so long titles wrap up to 3 lines and then ellipsize.
                    Column(modifier = Modifier.weight(1f)) {
                        Text(
                            title,
                            color = Color.White,
                            fontSize = titleSize,
                            fontWeight = FontWeight.Bold,
                            maxLines = 3,
                            overflow = TextOverflow.Ellipsis,
                        )
                        Spacer(modifier = Modifier.height(16.dp))
                        // remember with no keys keeps one lambda across recompositions; it
                        // captures the showSourcePicker instance from the first composition.
                        val onSourceClick = remember { { showSourcePicker.value = true } }
                        // The clickable comes before padding, so the touch and ripple area
                        // includes the 16×8 dp padding and follows the rounded clip.
                        Box(
                            modifier = Modifier
                                .clip(RoundedCornerShape(8.dp))
                                .background(ColorTokens.surface, RectangleShape)
                                .clickable(onClick = onSourceClick)
                                .padding(horizontal = 16.dp, vertical = 8.dp),
                        ) {
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                // The folder icon appears only when detailInfo has a non-null
                                // folder; a null detailInfo falls back to itemIcon.
                                Icon(
                                    imageVector = if (detailInfo?.folder != null) folderIcon() else itemIcon(),
                                    contentDescription = null,
                                    modifier = Modifier.size(16.dp),
                                    tint = ColorTokens.text,
                                )
                                Spacer(modifier = Modifier.width(8.dp))
                                Text(
                                    detailSubtitle,
                                    color = ColorTokens.text,
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.Medium,
                                    maxLines = 1,
                                    overflow = TextOverflow.Ellipsis,
                                )
                            }
                        }
                    }
                }

                Spacer(modifier = Modifier.height(16.dp))

                // The trailing 14 dp spacer sits inside this check, so an empty chip list leaves
                // no extra gap.
                if (infoChips.isNotEmpty()) {
                    FlowRow(
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                    ) {
                        // Chips are drawn in list order, and duplicate strings appear as separate
                        // chips.
                        infoChips.forEach { chip ->
                            Surface(
                                shape = RoundedCornerShape(8.dp),
                                color = ColorTokens.text.copy(alpha = 0.12f),
                            ) {
                                Text(
                                    chip,
                                    modifier = Modifier.padding(horizontal = 10.dp, vertical = 4.dp),
                                    color = ColorTokens.text,
                                    style = MaterialTheme.typography.bodySmall,
                                )
                            }
                        }
                    }
                    Spacer(modifier = Modifier.height(14.dp))
                }

                // takeIf turns an empty genre list into null, so both a null item and empty genres
                // skip the heading, the chips and the spacer.
                detailItem?.genres?.takeIf { it.isNotEmpty() }?.let { genres ->
                    Text(
                        "Genres",
                        modifier = Modifier.padding(horizontal = 16.dp),
                        color = ColorTokens.text,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.SemiBold,
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    FlowRow(
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                    ) {
                        // Each genre uses the same 12%-alpha pill style as the info chips.
                        genres.forEach { genre ->
                            Surface(
                                shape = RoundedCornerShape(8.dp),
                                color = ColorTokens.text.copy(alpha = 0.12f),
                            ) {
                                Text(
                                    genre,
                                    modifier = Modifier.padding(horizontal = 10.dp, vertical = 4.dp),
                                    color = ColorTokens.text,
                                    style = MaterialTheme.typography.bodySmall,
                                )
                            }
                        }
                    }
                    Spacer(modifier = Modifier.height(14.dp))
                }

                // isNotBlank treats whitespace-only text as missing, so a synopsis of only spaces
                // shows the placeholder instead.
                if (detailSynopsis.isNotBlank()) {
                    Text(
                        "Synopsis",
                        modifier = Modifier.padding(horizontal = 16.dp),
                        color = ColorTokens.text,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.SemiBold,
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    Text(
                        detailSynopsis,
                        modifier = Modifier.padding(horizontal = 16.dp),
                        color = ColorTokens.textMuted,
                        fontSize = 13.sp,
                        lineHeight = 20.sp,
                    )
                } else {
                    // The placeholder uses a fixed gray rather than the theme's muted text token.
                    Text(
                        "No synopsis available.",
                        modifier = Modifier.padding(horizontal = 16.dp),
                        color = Color.Gray,
                        fontSize = 13.sp,
                    )
                }

                // This bottom spacer is added after either synopsis branch.
                Spacer(modifier = Modifier.height(20.dp))
            }
        }
    }
}
