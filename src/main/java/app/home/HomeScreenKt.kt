package app.home

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3ExpressiveApi
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.LoadingIndicator
import androidx.compose.material3.MaterialShapes
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import app.R
import app.download.DownloadManager
import app.profile.ProfileAvatar
import app.ui.theme.LocalCatppuccinTheme
import com.composables.icons.lucide.Bookmark
import com.composables.icons.lucide.Download
import com.composables.icons.lucide.Ellipsis
import com.composables.icons.lucide.GamepadDirectional
import com.composables.icons.lucide.Lucide
import com.composables.icons.lucide.Settings
import com.composables.icons.lucide.Sparkle
import com.composables.icons.lucide.Users
import dev.chrisbanes.haze.HazeState
import dev.chrisbanes.haze.HazeStyle
import dev.chrisbanes.haze.HazeTint
import dev.chrisbanes.haze.hazeEffect

// ─────────────────────────────────────────────────────────────────────────────
// CountBadge — pill badge showing a count, capped at 99+
// ─────────────────────────────────────────────────────────────────────────────

@Composable
fun CountBadge(
    count: Int,
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colorScheme.error,
) {
    // Only the upper end is capped: 100 becomes "99+", while 0 and negative counts print as they
    // are. Callers decide whether a zero badge shows.
    val label = if (count > 99) "99+" else count.toString()
    Box(
        modifier = modifier
            .background(color, RoundedCornerShape(5.dp))
            .padding(horizontal = 4.dp, vertical = 2.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text       = label,
            fontSize   = 8.sp,
            fontWeight = FontWeight.ExtraBold,
            color      = MaterialTheme.colorScheme.onError,
            maxLines   = 1
        )
    }
}

/** Compact stat tile with icon, title, progress bar and an optional action. */
@OptIn(ExperimentalMaterial3ExpressiveApi::class)
@Composable
fun DownloadStatTile(
    modifier        : Modifier,
    icon            : ImageVector,
    iconTint        : Color,
    title           : String,
    subtitle        : String,
    progress        : Float,
    progressColor   : Color,
    badge           : String? = null,
    actionIcon      : ImageVector? = null,
    actionLabel     : String? = null,
    onAction        : () -> Unit = {},
    onBadgeClick    : (() -> Unit)? = null,
    accentTint      : Color? = null,
    isLoading       : Boolean = false,
) {
    val theme      = LocalCatppuccinTheme.current
    // An explicit accentTint is used as given. Otherwise the wash is a faint version of iconTint.
    val accent     = accentTint ?: iconTint.copy(alpha = 0.12f)
    Box(
        modifier = modifier.background(
            Brush.linearGradient(listOf(theme.surface0.copy(0.95f), theme.surface0.copy(0.80f))), RoundedCornerShape(16.dp))
    ) {
        Box(Modifier.matchParentSize().background(
            Brush.linearGradient(listOf(accent, Color.Transparent), start = Offset.Zero, end = Offset(200f, 200f)), RoundedCornerShape(16.dp)))
        Column(Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 10.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
            // Top row: icon + title + badge
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                Box(Modifier.size(30.dp).background(iconTint.copy(alpha = 0.18f), RoundedCornerShape(10.dp)).border(1.dp, iconTint.copy(alpha = 0.30f), RoundedCornerShape(10.dp)), contentAlignment = Alignment.Center) {
                    // While loading, the indicator takes the icon's place at the same 16dp, so the
                    // row layout does not shift.
                    if (isLoading) LoadingIndicator(Modifier.size(16.dp), color = MaterialTheme.colorScheme.onPrimary, polygons = listOf(MaterialShapes.Cookie12Sided,MaterialShapes.Pill))
                    else Icon(icon, null, Modifier.size(16.dp), tint = iconTint)
                }
                Text(title, fontSize = 11.sp, fontWeight = FontWeight.ExtraBold, color = MaterialTheme.colorScheme.onSurface, maxLines = 1, overflow = TextOverflow.Ellipsis, modifier = Modifier.weight(1f))
                // Clickable is applied after padding, so the padding is part of the tap area.
                // Without onBadgeClick the badge takes no clicks.
                if (badge != null) Box(Modifier.background(iconTint.copy(alpha = 0.16f), RoundedCornerShape(6.dp)).border(1.dp, iconTint.copy(alpha = 0.28f), RoundedCornerShape(6.dp)).padding(horizontal = 5.dp, vertical = 2.dp).let { if (onBadgeClick != null) it.clickable(onClick = onBadgeClick) else it }) {
                    Text(badge, fontSize = 7.5.sp, fontWeight = FontWeight.Black, color = iconTint, letterSpacing = 0.4.sp)
                }
            }
            // Subtitle
            Text(subtitle, fontSize = 8.5.sp, fontWeight = FontWeight.SemiBold, color = MaterialTheme.colorScheme.onSurfaceVariant, maxLines = 1, overflow = TextOverflow.Ellipsis)
            // Progress bar
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                // Clamped to 0..1 so out-of-range progress fills the bar fully or leaves it empty.
                LinearProgressIndicator(progress = { progress.coerceIn(0f, 1f) }, modifier = Modifier.weight(1f).height(5.dp).clip(RoundedCornerShape(3.dp)), color = progressColor, trackColor = MaterialTheme.colorScheme.surfaceVariant)
                // The label uses the raw value while the bar clamps it. So 1.5 reads "150%", -0.05
                // reads "-5%", and 0.999 truncates to "99%".
                Text("${(progress * 100).toInt()}%", fontSize = 7.5.sp, fontWeight = FontWeight.ExtraBold, color = MaterialTheme.colorScheme.onSurfaceVariant)
            }
            // Action button
            if (actionLabel != null) {
                // This colour depends on both accentTint and the derived accent, so changing the
                // default alpha on the accent line changes which branch applies.
                val actionContainerColor = when {
                    accentTint != null -> iconTint.copy(alpha = 0.14f)
                    // Without accentTint, accent defaults to iconTint at alpha 0.12, so tiles with
                    // no accent tint take this branch and get the error-container fill.
                    accent.alpha > 0f  -> MaterialTheme.colorScheme.errorContainer.copy(alpha = 0.4f) // destructive tint
                    else               -> MaterialTheme.colorScheme.primary.copy(alpha = 0.10f)
                }
                Button(
                    onClick  = onAction,
                    modifier = Modifier.fillMaxWidth().height(30.dp),
                    shape    = RoundedCornerShape(10.dp),
                    colors   = ButtonDefaults.buttonColors(
                        containerColor = actionContainerColor,
                        contentColor   = iconTint
                    ),
                    border   = BorderStroke(1.dp, iconTint.copy(alpha = 0.30f)),
                    contentPadding = PaddingValues(horizontal = 8.dp)
                ) {
                    // The spacer is added only with an icon, so a label-only button has no leading
                    // gap.
                    if (actionIcon != null) { Icon(actionIcon, null, Modifier.size(13.dp), tint = iconTint); Spacer(Modifier.width(4.dp)) }
                    Text(actionLabel, fontSize = 8.5.sp, fontWeight = FontWeight.ExtraBold, maxLines = 1, overflow = TextOverflow.Ellipsis)
                }
            }
        }
    }
}

// ─────────────────────────────────────────────────────────────────────────────
// ProfileHeaderSection — top bar with logo, action buttons and profile avatar
// ─────────────────────────────────────────────────────────────────────────────

@Composable
fun ProfileHeaderSection(
    name: String,
    subtitle: String,
    profileImage: String,
    onDownloadsClick: () -> Unit,
    onAnnouncementsClick: () -> Unit,
    onSettingsClick: () -> Unit,
    onBookmarksClick: () -> Unit,
    onGamesClick: () -> Unit,
    onSurgeAiClick: () -> Unit,
    onSurge2GetherClick: () -> Unit,
    settingsBadgeCount: Int,
    menuBadgeCount: Int,
    isCollapsed: Boolean,
    hazeState: HazeState,
    modifier: Modifier,
) {
    // Menu visibility lives here. Every item resets it before calling out, and dismissal resets it
    // too.
    var expanded by remember { mutableStateOf(false) }

    val downloads by DownloadManager.downloads.collectAsState()
    // Recomputed only when the collected downloads value changes, so recompositions for other
    // reasons (such as toggling expanded) reuse the last count.
    val activeDownloadCount = remember(downloads) { DownloadManager.countOf(downloads) }

    // windowInsetsPadding comes last so the background, blur and tap swallowing cover the status
    // bar area, while the row inside starts below it.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(Color.Black.copy(alpha = 0.4f), RectangleShape)
            .hazeEffect(
                hazeState,
                HazeStyle(
                    tints = listOf(HazeTint(Color.Black.copy(alpha = 0.85f))),
                    blurRadius = 40.dp,
                    noiseFactor = 0.15f
                )
            )
            // Swallow taps so they don't reach the content underneath the header
            .pointerInput(Unit) { detectTapGestures { } }
            .windowInsetsPadding(WindowInsets.statusBars)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 10.dp, end = 16.dp, bottom = 14.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The logo keeps its 44dp size in both collapsed and expanded states. SpaceBetween
            // pushes the action group to the far end.
            Image(painterResource(R.drawable.logo), "Anisuge", Modifier.size(44.dp))

            Row(
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // In the collapsed state every shortcut moves into this menu. In the expanded
                // state only 2gether and Downloads get direct buttons, so Games, AI and Bookmarks
                // are reachable only from here.
                if (isCollapsed) {
                    // zIndex 2 draws the menu anchor above its siblings in the row.
                    Box(Modifier.size(36.dp).zIndex(2f)) {
                        IconButton(
                            onClick = { expanded = true },
                            modifier = Modifier.fillMaxSize()
                        ) {
                            Icon(
                                imageVector = Lucide.Ellipsis,
                                contentDescription = "Menu",
                                tint = Color.White,
                                modifier = Modifier.size(16.dp)
                            )
                        }
                        DropdownMenu(
                            expanded = expanded,
                            onDismissRequest = { expanded = false },
                            modifier = Modifier
                                .width(180.dp)
                                .clip(RoundedCornerShape(20.dp))
                                .background(Color.Black.copy(alpha = 0.42f), RectangleShape)
                                .hazeEffect(
                                    hazeState,
                                    HazeStyle(
                                        tints = listOf(HazeTint(Color.White.copy(alpha = 0.1f))),
                                        blurRadius = 32.dp,
                                        noiseFactor = 0.08f
                                    )
                                ),
                            offset = DpOffset((-144).dp, 6.dp)
                        ) {
                            DropdownMenuItem(
                                modifier = Modifier,
                                text = { Text("Games", fontSize = 11.64f.sp) },
                                trailingIcon = { Icon(Lucide.GamepadDirectional , "Games") },
                                onClick = { expanded = false; onGamesClick() },
                            )
                            DropdownMenuItem(
                                modifier = Modifier,
                                text = { Text("AniSurge AI", fontSize = 11.64f.sp) },
                                trailingIcon = { Icon(Lucide.Sparkle, "AniSurge AI") },
                                onClick = { expanded = false; onSurgeAiClick() },
                            )
                            DropdownMenuItem(
                                modifier = Modifier,
                                text     = { Text("SurgeR2gether", fontSize = 11.64f.sp) },
                                trailingIcon = { Icon(Lucide.Users, "AniSuge 2gether") },
                                onClick = { expanded = false; onSurge2GetherClick() },
                            )
                            DropdownMenuItem(
                                modifier = Modifier,
                                text     = { Text("Downloads", fontSize = 11.64f.sp) },
                                trailingIcon = {
                                    Row(
                                        verticalAlignment = Alignment.CenterVertically,
                                        horizontalArrangement = Arrangement.spacedBy(4.dp)
                                    ) {
                                        // The badge is shown only for a positive count, so a zero
                                        // count leaves just the icon.
                                        if (activeDownloadCount > 0) CountBadge(count = activeDownloadCount)
                                        Icon(Lucide.Download, "Downloads")
                                    }
                                },
                                onClick  = { expanded = false; onDownloadsClick() },
                            )
                            DropdownMenuItem(
                                modifier = Modifier,
                                text     = { Text("Bookmarks", fontSize = 11.64f.sp) },
                                trailingIcon = {
                                    Row(
                                        verticalAlignment = Alignment.CenterVertically,
                                        horizontalArrangement = Arrangement.spacedBy(4.dp)
                                    ) {
                                        // Same rule as Downloads: no badge unless menuBadgeCount
                                        // is positive.
                                        if (menuBadgeCount > 0) CountBadge(count = menuBadgeCount)
                                        Icon(Lucide.Bookmark, "Bookmarks")
                                    }
                                },
                                onClick  = { expanded = false; onBookmarksClick() },
                            )
                        }
                    }
                } else {
                    // Fixed 36dp boxes keep every header button the same size, so icons and TopEnd
                    // badges sit in the same place.
                    Box(Modifier.size(36.dp)) {
                        IconButton(onClick = onSurge2GetherClick, modifier = Modifier.fillMaxSize()) {
                            Icon(Lucide.Users, "AniSuge 2gether", tint = Color.White, modifier = Modifier.size(18.dp))
                        }
                    }
                    Box(Modifier.size(36.dp)) {
                        IconButton(onClick = onDownloadsClick, modifier = Modifier.fillMaxSize()) {
                            Icon(Lucide.Download, "Downloads", tint = Color.White, modifier = Modifier.size(18.dp))
                        }
                        // This badge has no count > 0 check, unlike the menu items, so a zero
                        // count still draws a badge reading "0".
                        CountBadge(
                            count = activeDownloadCount,
                            modifier = Modifier.align(Alignment.TopEnd).offset(x = (-1).dp, y = (-1).dp)
                        )
                    }
                }

                Box(Modifier.size(36.dp)) {
                    IconButton(onClick = onSettingsClick, modifier = Modifier.fillMaxSize()) {
                        Icon(Lucide.Settings, "Settings", tint = Color.White, modifier = Modifier.size(18.dp))
                    }
                    // Drawn for any count, including zero. The fixed colour does not follow the
                    // theme's error colour the other badges use by default.
                    CountBadge(
                        count = settingsBadgeCount,
                        modifier = Modifier.align(Alignment.TopEnd).offset(x = (-1).dp, y = (-1).dp),
                        color = Color(0xFFE50914)
                    )
                }

                // Tapping the avatar invokes onAnnouncementsClick, not a profile callback.
                ProfileAvatar(
                    name,
                    Modifier.clickable(onClick = onAnnouncementsClick),
                    36.dp,
                    subtitle,
                    profileImage,
                    null,
                    "Profile"
                )
            }
        }

        // A 1dp divider that is transparent at both ends and constant at 7% white between 20% and
        // 80% of the width.
        Box(
            modifier = Modifier.fillMaxWidth().height(1.dp).background(
                Brush.horizontalGradient(
                    0.0f to Color.Transparent,
                    0.2f to Color.White.copy(alpha = 0.07f),
                    0.8f to Color.White.copy(alpha = 0.07f),
                    1.0f to Color.Transparent
                )
            )
        )
    }
}
