/*
 * Builds the home screen's parts: a count badge, download stat tiles, the top header, section
 * headers, icon tiles, the switcher that picks a tab body, two pager sections and a duration
 * formatter. The upper functions use the Compose DSL directly. The lower ones drive the g1.s_2
 * composer by hand: each opens with e0, builds a bitmask from per-argument checks, emits nodes in
 * a fixed open, set and close order, and ends by storing an object built from its own arguments in
 * the d field of whatever composer.u() returns. ProfileHeaderSection reads the
 * DownloadManager.downloads flow and feeds the count into HeaderCountBadge. DetailsSection and
 * PageIndicators share the same pager start near page 5000 and the same ContentLambda4 class, told
 * apart by an integer tag.
 */
@file:JvmMultifileClass
@file:JvmName("HomeScreenKt")
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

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
import com.gallavex.belvirel.R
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
import app.appbar.AppBarKt
import app.download.DownloadTask
import app.download.MediaHelper
import app.icons.AppIcons
import app.lambdas.SharedLambdas
import app.navigation2.AnimePrefs
import app.player2.MiscUtilsKt
import app.schedule.AppScreens
import app.schedule.ScheduleViewModel
import app.search.SearchScreen
import search.SearchViewModel
import app.settings.ScreenBase
import app.settings.SettingsScreen
import app.settings.SettingsUiState
import app.settings.SettingsViewModel
import app.theme.ColorTokens
import app.home.ShapeClickables as AnimeComposablesKt
import app.watchlist.WatchlistScreens
import app.animelist.WatchlistViewModel
import app.compose.e3_2
import app.compose.t8_2
import g1.R
import g1.S
import g1.T
import g1.U
import g1.X
import g1.d
import g1.d0
import g1.e
import g1.e0
import g1.f
import g1.g
import g1.g0
import g1.h
import g1.i
import g1.l
import g1.m
import g1.n0
import g1.q
import g1.q0
import g1.u
import o1.f
import ok.m
import app.carousel.CarouselPageContent
import titles.TitleText as AnimeTitles
import app.compose.s5_2
import com.gallavex.belvirel.data.models.AnimeItem
import app.snapshot.w2
import g1.k
import g1.r
import g1.c
import yj.a
import ok.a
import r3.U
import v2.a
import r3.r

// ─────────────────────────────────────────────────────────────────────────────
// HeaderCountBadge — pill badge showing a count, capped at 99+
// ─────────────────────────────────────────────────────────────────────────────

@Composable
fun HeaderCountBadge(
    count: Int,
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colorScheme.error,
) {
    // Counts above 99 collapse to "99+", so 150 shows "99+" and 42 shows "42". Nothing clamps the
    // low end, so -3 is printed as "-3". Callers that want no badge at zero must skip the call
    // themselves, as the menu items do.
    val label = if (count > 99) "99+" else count.toString()
    // The background comes before the padding, so the 5dp rounded pill covers the padded area and
    // widens with the label.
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
    // The base layer is a diagonal gradient of surface0 from 95% to 80% alpha, drawn beneath the
    // glow and all content.
    val theme      = LocalCatppuccinTheme.current
    // accent falls back to iconTint at 12% alpha when accentTint is null. It feeds both the corner
    // glow and the action button colour choice below, so passing accentTint changes both.
    val accent     = accentTint ?: iconTint.copy(alpha = 0.12f)
    Box(
        modifier = modifier.background(
            Brush.linearGradient(listOf(theme.surface0.copy(0.95f), theme.surface0.copy(0.80f))), RoundedCornerShape(16.dp))
    ) {
        // matchParentSize lets the glow take the size the Column gives the outer Box without
        // adding to it. The gradient ends at Offset(200f, 200f) in pixels, so on a tile larger
        // than that the glow has faded out before the far corner.
        Box(Modifier.matchParentSize().background(
            Brush.linearGradient(listOf(accent, Color.Transparent), start = Offset.Zero, end = Offset(200f, 200f)), RoundedCornerShape(16.dp)))
        Column(Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 10.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
            // Top row: icon + title + badge
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // The 30dp chip shows either the icon or, while isLoading is true, a
                // LoadingIndicator at the same 16dp size, so toggling loading does not shift the
                // row.
                Box(Modifier.size(30.dp).background(iconTint.copy(alpha = 0.18f), RoundedCornerShape(10.dp)).border(1.dp, iconTint.copy(alpha = 0.30f), RoundedCornerShape(10.dp)), contentAlignment = Alignment.Center) {
                    if (isLoading) LoadingIndicator(Modifier.size(16.dp), color = MaterialTheme.colorScheme.onPrimary, polygons = listOf(MaterialShapes.Cookie12Sided,MaterialShapes.Pill))
                    else Icon(icon, null, Modifier.size(16.dp), tint = iconTint)
                }
                // weight(1f) gives the title all the space left after the chip and badge, so a
                // long title ellipsizes instead of pushing the badge out of the tile.
                Text(title, fontSize = 11.sp, fontWeight = FontWeight.ExtraBold, color = MaterialTheme.colorScheme.onSurface, maxLines = 1, overflow = TextOverflow.Ellipsis, modifier = Modifier.weight(1f))
                // The badge appears only for a non-null badge string. It becomes clickable only
                // when onBadgeClick is given; with a null handler the modifier passes through
                // unchanged.
                if (badge != null) Box(Modifier.background(iconTint.copy(alpha = 0.16f), RoundedCornerShape(6.dp)).border(1.dp, iconTint.copy(alpha = 0.28f), RoundedCornerShape(6.dp)).padding(horizontal = 5.dp, vertical = 2.dp).let { if (onBadgeClick != null) it.clickable(onClick = onBadgeClick) else it }) {
                    Text(badge, fontSize = 7.5.sp, fontWeight = FontWeight.Black, color = iconTint, letterSpacing = 0.4.sp)
                }
            }
            // Subtitle
            Text(subtitle, fontSize = 8.5.sp, fontWeight = FontWeight.SemiBold, color = MaterialTheme.colorScheme.onSurfaceVariant, maxLines = 1, overflow = TextOverflow.Ellipsis)
            // Progress bar
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                // The bar clamps progress into 0..1, but the percentage text uses the raw value.
                // Progress 1.25 fills the bar and reads "125%", and -0.1 shows an empty bar with
                // "-10%".
                LinearProgressIndicator(progress = { progress.coerceIn(0f, 1f) }, modifier = Modifier.weight(1f).height(5.dp).clip(RoundedCornerShape(3.dp)), color = progressColor, trackColor = MaterialTheme.colorScheme.surfaceVariant)
                // toInt truncates toward zero, so 0.456 reads "45%" and 0.999 reads "99%".
                Text("${(progress * 100).toInt()}%", fontSize = 7.5.sp, fontWeight = FontWeight.ExtraBold, color = MaterialTheme.colorScheme.onSurfaceVariant)
            }
            // Action button
            if (actionLabel != null) {
                // With no accentTint, accent is iconTint at alpha 0.12, so the second branch is
                // taken and the button sits on errorContainer at 40%. A supplied accentTint gives
                // iconTint at 14% instead. The button exists only when actionLabel is non-null,
                // whatever actionIcon holds.
                val actionContainerColor = when {
                    accentTint != null -> iconTint.copy(alpha = 0.14f)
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
                    // The icon and its 4dp gap are added only for a non-null actionIcon, leaving
                    // the label alone otherwise.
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
    // expanded drives only the overflow DropdownMenu. Each menu item sets it back to false before
    // running its callback.
    var expanded by remember { mutableStateOf(false) }

    // collectAsState keeps a subscription to DownloadManager.downloads while this header is
    // composed, so every new download list recomposes the header.
    val downloads by DownloadManager.downloads.collectAsState()
    // The count is recomputed only when the downloads value changes, because remember is keyed on
    // it. DownloadManager.countOf turns the list into the number shown on both download badges.
    val activeDownloadCount = remember(downloads) { DownloadManager.countOf(downloads) }

    // Modifier order matters here. The dark background and haze blur come before
    // windowInsetsPadding, so they extend under the status bar while the row content is pushed
    // below it. Moving the insets padding earlier would shrink the blurred area to exclude the
    // status bar.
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
            // The logo sits at the row start and the action group at the end, held apart by
            // SpaceBetween.
            Image(painterResource(R.drawable.logo), "Anisuge", Modifier.size(44.dp))

            Row(
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // isCollapsed chooses the layout. Collapsed puts Games, AI, the together mode,
                // Downloads and Bookmarks into an overflow menu; expanded shows only the together
                // mode and Downloads inline. Games, AI and Bookmarks have no inline button, so in
                // this header their callbacks are reachable only while collapsed. Settings and the
                // avatar appear in both layouts.
                if (isCollapsed) {
                    // zIndex(2f) draws this anchor box above its siblings in the row.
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
                        // The menu is 180dp wide and anchored to a 36dp box. The x offset of
                        // -144dp equals 180 - 36, which lines the menu's right edge up with the
                        // button's, and 6dp drops it just below. A new width needs a matching
                        // offset.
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
                            // Each item sets expanded to false first and then calls its callback,
                            // so the menu is closed even when the callback navigates away.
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
                                        // In the menu, the Downloads badge appears only for a
                                        // positive count, unlike the inline Downloads button in
                                        // the other layout.
                                        if (activeDownloadCount > 0) HeaderCountBadge(count = activeDownloadCount)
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
                                        // menuBadgeCount is drawn only here on the Bookmarks item,
                                        // so it is not visible while the header is expanded.
                                        if (menuBadgeCount > 0) HeaderCountBadge(count = menuBadgeCount)
                                        Icon(Lucide.Bookmark, "Bookmarks")
                                    }
                                },
                                onClick  = { expanded = false; onBookmarksClick() },
                            )
                        }
                    }
                } else {
                    Box(Modifier.size(36.dp)) {
                        IconButton(onClick = onSurge2GetherClick, modifier = Modifier.fillMaxSize()) {
                            Icon(Lucide.Users, "AniSuge 2gether", tint = Color.White, modifier = Modifier.size(18.dp))
                        }
                    }
                    Box(Modifier.size(36.dp)) {
                        IconButton(onClick = onDownloadsClick, modifier = Modifier.fillMaxSize()) {
                            Icon(Lucide.Download, "Downloads", tint = Color.White, modifier = Modifier.size(18.dp))
                        }
                        // The inline badge has no count check, so with no active downloads it
                        // renders a pill reading "0". TopEnd alignment plus a 1dp nudge up and
                        // left makes it overlap the button's corner.
                        HeaderCountBadge(
                            count = activeDownloadCount,
                            modifier = Modifier.align(Alignment.TopEnd).offset(x = (-1).dp, y = (-1).dp)
                        )
                    }
                }

                Box(Modifier.size(36.dp)) {
                    IconButton(onClick = onSettingsClick, modifier = Modifier.fillMaxSize()) {
                        Icon(Lucide.Settings, "Settings", tint = Color.White, modifier = Modifier.size(18.dp))
                    }
                    // Settings uses a fixed red badge instead of the theme error colour. Like the
                    // inline downloads badge, it is drawn even when settingsBadgeCount is 0.
                    HeaderCountBadge(
                        count = settingsBadgeCount,
                        modifier = Modifier.align(Alignment.TopEnd).offset(x = (-1).dp, y = (-1).dp),
                        color = Color(0xFFE50914)
                    )
                }

                // Tapping the avatar fires onAnnouncementsClick. The size argument of 36dp matches
                // the icon buttons, and the remaining arguments go to ProfileAvatar in its
                // positional order.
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

        // The 1dp divider under the header is transparent at both ends and 7% white between 20%
        // and 80% of the width.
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

// Composable lambdas shared by the screens of this file.
lateinit var itemLambda: o1.e_2

/**
 * These holders are lateinit, so reading any of them before assignment throws
 * UninitializedPropertyAccessException. ContentState reads itemLambda for its app bar on every
 * pass that runs its body.
 */
lateinit var cardShape: o1.e_2

lateinit var countLambda: o1.e_2

lateinit var downloadButtonBar: o1.e_2

lateinit var cardShape2: o1.e_2

lateinit var alignCenter: o1.e_2

/**
 * Draws a row holding an icon of 18 inside a box of 20, a CountBadge pinned to that box at offset
 * 4, -4, and the label text. onClick is wired into the row's modifier. Bit 4 of flags2 marks count
 * as defaulted.
 */
fun ShowTextButton(label: String, icon: h2.f, count: Int, onClick: ok.a_2, composer: g1.s_2, flags: Int, flags2: Int) {
    composer.e0(-2112209376)
    var badgeCount = count
    // Each checked argument owns a bit pair in the mask, set according to whether its composer
    // check returned true. icon takes 32 or 16, count takes 256 or 128 (or 0x180, both bits, when
    // defaulted), and onClick takes 2048 or 1024.
    val iconFlags = flags or (if (composer.g(icon)) 32 else 16)
    val countDefaulted = flags2 and 4
    val countFlags = if (countDefaulted != 0) {
        iconFlags or 0x180
    } else {
        iconFlags or (if (composer.e(badgeCount)) 256 else 128)
    }
    val dirty = countFlags or (if (composer.i(onClick)) 2048 else 1024)
    // 0x493 keeps bits 0, 1, 4, 7 and 10. The masked value equals 1170 (0x492) only with bit 0
    // clear, bit 1 set and the icon, count and onClick checks all false. Only then does the else
    // branch run. If only the onClick check returns true, dirty carries 2048 instead of 1024, the
    // masked value drops to 0x92, and the body runs.
    if (composer.U(dirty and 1, (dirty and 0x493) != 1170)) {
        // Defaulting happens only inside the body, so when bit 4 of flags2 is set, the object
        // stored at the end gets 0 on this path and the caller's count on the else path.
        badgeCount = if (countDefaulted != 0) 0 else badgeCount
        val mod = u1.o_2.b
        val paddMod = c0.c_2.C(w.l_2.l(c0.j2_2.i(c0.j2_2.g(mod, 1.0f), 42f), false, null, onClick, 15), 14f, 0.0f, 2)
        val centerVertically = u1.c_2.B
        val rowPolicy = c0.d2_2.a(c0.i_2.h(10f), centerVertically, composer, 54)
        val rowKeyHash = java.lang.Long.hashCode(composer.T)
        val rowLocals = composer.m()
        val paddMod2 = u1.a_2.c(composer, paddMod)
        val constructor = u2.g_2.b

        // Every node in these functions follows one order: g0, then l(constructor) when composer.S
        // is true or q0 otherwise, then the measure policy, locals, key hash and modifier handed
        // to g1.t_2 with their u2.g_2 setters, then children, then q(true). Here the q(true) at
        // the end closes the inner box first and this row second.
        composer.g0()
        if (composer.S) {
            composer.l(constructor)
        } else {
            composer.q0()
        }
        val setMeasurePolicy = u2.g_2.f_2
        g1.t_2.H(composer, rowPolicy, setMeasurePolicy)
        val setLocals = u2.g_2.e
        g1.t_2.H(composer, rowLocals, setLocals)
        val setKeyHash = u2.g_2.g
        g1.t_2.y(composer, rowKeyHash, setKeyHash)
        val nodeUpdate = u2.g_2.h
        g1.t_2.D(composer, nodeUpdate)
        val setModifier = u2.g_2.d
        g1.t_2.H(composer, paddMod2, setModifier)

        val sizeMod = c0.j2_2.o(mod, 20f)
        val boxPolicy = c0.p_2.d(u1.c_2.r, false)
        val boxKeyHash = java.lang.Long.hashCode(composer.T)
        val boxLocals = composer.m()
        val sizeMod2 = u1.a_2.c(composer, sizeMod)

        composer.g0()
        if (composer.S) {
            composer.l(constructor)
        } else {
            composer.q0()
        }
        g1.t_2.H(composer, boxPolicy, setMeasurePolicy)
        g1.t_2.H(composer, boxLocals, setLocals)
        v1.n_2.o(boxKeyHash, composer, setKeyHash, composer, nodeUpdate)
        g1.t_2.H(composer, sizeMod2, setModifier)

        val white = b2.w_2.f
        val iconMod = c0.j2_2.o(mod, 18f)
        val center = u1.c_2.v
        val boxScope = c0.u_2.a
        e3_2.b(icon, null, boxScope.a(iconMod, center), white, composer, ((dirty shr 3) and 0xe) or 0xc30, 0)
        // The badge's flags come from the count pair shifted down: (dirty shr 6) and 0xe turns 256
        // into 4 and 128 into 2.
        CountBadge(badgeCount, c0.c_2.w(boxScope.a(mod, u1.c_2.t), 4f, -4f), 0L, composer, (dirty shr 6) and 0xe, 4)
        composer.q(true)
        t8_2.b(label, null, white, oc.a_2.H(16), null, null, 0L, null, null, oc.a_2.H(18), 2, false, 1, 0, null, composer,
            3462, 3126, 119794)
        composer.q(true)
    } else {
        composer.X()
    }

    // This runs on both paths. When composer.u() returns null nothing is stored; otherwise a
    // c0.w_2 built from the arguments and both flag words goes into its d field.
    val endRestartGroup = composer.u()
    if (endRestartGroup == null) return
    endRestartGroup.d = c0.w_2(label, icon, badgeCount, onClick, flags, flags2)
}

/**
 * Builds a full-width row with the title group at one end and, when onSeeAll is non-null, a
 * clickable "See all" label with AppIcons.seeAllIcon at the other. The title is preceded by a
 * small block drawn in ColorTokens.accent() with a corner radius of 2.
 */
fun SectionHeader(title: String, onSeeAll: ok.a_2?, composer: g1.s_2, flags: Int) {
    composer.e0(460395832)
    // title takes 4 or 2 and onSeeAll takes 32 or 16. 0x13 keeps bits 0, 1 and 4, so the masked
    // value is 18 only with bit 0 clear, bit 1 set (title check false) and bit 4 set (onSeeAll
    // check false). That case sends control to the else branch.
    val dirty = flags or (if (composer.g(title)) 4 else 2) or (if (composer.i(onSeeAll)) 32 else 16)
    if (composer.U(dirty and 1, (dirty and 0x13) != 18)) {
        val mod = u1.o_2.b
        val paddMod = c0.c_2.E(c0.c_2.C(c0.j2_2.g(mod, 1.0f), 16f, 0.0f, 2), 0.0f, 0.0f, 0.0f, 12f, 7)
        val spaceBetween = c0.i_2.g
        val centerVertically = u1.c_2.B
        val outerRowPolicy = c0.d2_2.a(spaceBetween, centerVertically, composer, 54)
        val outerKeyHash = java.lang.Long.hashCode(composer.T)
        val outerLocals = composer.m()
        val outerMod = u1.a_2.c(composer, paddMod)
        val constructor = u2.g_2.b

        composer.g0()
        if (composer.S) {
            composer.l(constructor)
        } else {
            composer.q0()
        }
        val setMeasurePolicy = u2.g_2.f_2
        g1.t_2.H(composer, outerRowPolicy, setMeasurePolicy)
        val setLocals = u2.g_2.e
        g1.t_2.H(composer, outerLocals, setLocals)
        val setKeyHash = u2.g_2.g
        g1.t_2.y(composer, outerKeyHash, setKeyHash)
        val nodeUpdate = u2.g_2.h
        g1.t_2.D(composer, nodeUpdate)
        val setModifier = u2.g_2.d
        g1.t_2.H(composer, outerMod, setModifier)

        val titleRowPolicy = c0.d2_2.a(c0.i_2.h(10f), centerVertically, composer, 54)
        val titleKeyHash = java.lang.Long.hashCode(composer.T)
        val titleLocals = composer.m()
        val titleMod = u1.a_2.c(composer, mod)

        composer.g0()
        if (composer.S) {
            composer.l(constructor)
        } else {
            composer.q0()
        }
        g1.t_2.H(composer, titleRowPolicy, setMeasurePolicy)
        g1.t_2.H(composer, titleLocals, setLocals)
        v1.n_2.o(titleKeyHash, composer, setKeyHash, composer, nodeUpdate)
        g1.t_2.H(composer, titleMod, setModifier)

        val barMod = c0.j2_2.i(c0.j2_2.s(mod, 3f), 20f)
        val cornerRadius = 2f
        // The cornerRadius of 2f is reused as the c0.i_2.h value of the See-all row's policy, so
        // editing it changes both places.
        c0.p_2.a(w.l_2.g(y1.g_2.c(barMod, k0.e_2.a(cornerRadius)), ColorTokens.accent(), b2.d0_2.b), composer, 0)
        t8_2.b(title, null, ColorTokens.textColor(), oc.a_2.H(18), j3.v_2.A, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            composer, (dirty and 0xe) or 0x30c00, 0, 131026)
        composer.q(true)

        // The two branches open groups with different d0 keys, and each ends with q(false), so the
        // count of open groups after this if is the same either way.
        if (onSeeAll != null) {
            composer.d0(-75653878)
            val clipMod = y1.g_2.c(mod, k0.e_2.a(6f))
            // callbackChanged is true only when the onSeeAll pair is exactly 32, which is a true
            // check with no bits 4 or 6 coming in through flags. The DelegatingAction is rebuilt
            // then, or when R() hands back the g1.n_2.a marker; otherwise the stored one is
            // reused.
            val callbackChanged = (dirty and 0x70) == 32
            var clickCallback = composer.R()
            if (callbackChanged || clickCallback === g1.n_2.a) {
                clickCallback = DelegatingAction(0, onSeeAll)
                composer.n0(clickCallback)
            }
            val seeAllMod = c0.c_2.B(w.l_2.l(clipMod, false, null, clickCallback as ok.a_2, 15), 8f, 4f)
            val seeAllRowPolicy = c0.d2_2.a(c0.i_2.h(cornerRadius), centerVertically, composer, 54)
            val seeAllKeyHash = java.lang.Long.hashCode(composer.T)
            val seeAllLocals = composer.m()
            val seeAllMod2 = u1.a_2.c(composer, seeAllMod)

            composer.g0()
            if (composer.S) {
                composer.l(constructor)
            } else {
                composer.q0()
            }
            g1.t_2.H(composer, seeAllRowPolicy, setMeasurePolicy)
            g1.t_2.H(composer, seeAllLocals, setLocals)
            v1.n_2.o(seeAllKeyHash, composer, setKeyHash, composer, nodeUpdate)
            g1.t_2.H(composer, seeAllMod2, setModifier)

            t8_2.b("See all", null, ColorTokens.accent(), oc.a_2.H(13), j3.v_2.y, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, composer, 199686, 0, 131026)
            val seeAllIcon = AppIcons.seeAllIcon()
            val accent = ColorTokens.accent()
            e3_2.b(seeAllIcon, null, c0.j2_2.o(mod, 14f), accent, composer, 432, 0)
            // This q(true) closes the See-all row, and the q(false) after it closes the d0 group
            // this branch opened.
            composer.q(true)
            composer.q(false)
        } else {
            composer.d0(-74963570)
            composer.q(false)
        }

        composer.q(true)
    } else {
        composer.X()
    }

    // The ending matches ShowTextButton: a c0.v_2 built from title, onSeeAll, flags and 27 is
    // stored only when composer.u() is non-null.
    val endRestartGroup = composer.u()
    if (endRestartGroup == null) return
    endRestartGroup.d = c0.v_2(title, onSeeAll, flags, 27)
}

/**
 * Stacks, in a column, a tile of 48 with a rounded clip of radius 12, then a block of 4 and a
 * bottom spacer of 8. The tile holds the icon and a CountBadge at offset 2, 2. The tile's
 * background and icon colour are values read back from t.v0_2.a calls rather than the raw targets,
 * and the caller's modifier is applied to the tile, not the column.
 */
fun AnimatedProgressBar(
    icon: h2.f,
    isExtreme: Boolean,
    activeColor: Long,
    inactiveColor: Long,
    badgeCount: Int,
    badgeContainerColor: Long,
    modifier: u1.r_2,
    onClick: ok.a_2,
    composer: g1.s_2,
    flags: Int
) {
    composer.e0(1173053765)
    val dirty = flags or (if (composer.g(icon)) 4 else 2) or (if (composer.h(isExtreme)) 32 else 16) or
        (if (composer.f(activeColor)) 256 else 128) or (if (composer.f(inactiveColor)) 2048 else 1024) or
        (if (composer.e(badgeCount)) 16384 else 8192) or (if (composer.f(badgeContainerColor)) 131072 else 65536) or
        (if (composer.g(modifier)) 1048576 else 524288) or (if (composer.i(onClick)) 8388608 else 4194304)
    // 0x492493 keeps bits 0 and 1 plus the low bit of each following pair. The masked value equals
    // 4793490 (0x492492) only with bit 0 clear and every check false. If isExtreme's check turns
    // true, its pair holds 32 instead of 16, the comparison fails, and the body runs.
    if (composer.U(dirty and 1, (0x492493 and dirty) != 4793490)) {
        val targetColor = if (isExtreme) activeColor else inactiveColor

        // isExtreme picks only the target. The icon colour drawn below is specState.value, the
        // result of t.v0_2.a for that target with the u.c_2.r(200, 0, null, 6) spec.
        val specState = t.v0_2.a(targetColor, u.c_2.r(200, 0, null, 6), composer, 48, 12)
        val remainingColor = if (isExtreme) {
            b2.w_2.c(0.07f, b2.w_2.f)
        } else {
            b2.w_2.j
        }
        // The background goes through the same t.v0_2.a call and spec, and its value is read when
        // the tile is built, so the background and icon colour both follow isExtreme through
        // state.
        val remainingSpec = t.v0_2.a(remainingColor, u.c_2.r(200, 0, null, 6), composer, 48, 12)

        val centerHorizontally = u1.c_2.E
        val columnPolicy = c0.y_2.a(c0.i_2.c, centerHorizontally, composer, 48)
        val columnKeyHash = java.lang.Long.hashCode(composer.T)
        val columnLocals = composer.m()
        val mod = u1.o_2.b
        val mod2 = u1.a_2.c(composer, mod)
        val constructor = u2.g_2.b

        composer.g0()
        if (composer.S) {
            composer.l(constructor)
        } else {
            composer.q0()
        }
        val setMeasurePolicy = u2.g_2.f_2
        g1.t_2.H(composer, columnPolicy, setMeasurePolicy)
        val setLocals = u2.g_2.e
        g1.t_2.H(composer, columnLocals, setLocals)
        val setKeyHash = u2.g_2.g
        g1.t_2.y(composer, columnKeyHash, setKeyHash)
        val nodeUpdate = u2.g_2.h
        g1.t_2.D(composer, nodeUpdate)
        val setModifier = u2.g_2.d
        g1.t_2.H(composer, mod2, setModifier)

        // The caller's modifier is extended here, so any size or click the caller adds applies to
        // the tile and is clipped with it at radius 12.
        val iconBoxMod = c0.j2_2.o(modifier, 48f)
        val cornerRadius = 12f
        val clippedMod = y1.g_2.c(iconBoxMod, k0.e_2.a(cornerRadius))
        val backgroundColor = (remainingSpec.value as androidx.compose.ui.graphics.Color).value.toLong()
        val rectangle = b2.d0_2.b
        // AnimeComposablesKt is the import alias for ShapeClickables. clickableShape receives the
        // same radius-12 shape as the clip along with onClick, so the tap area matches the rounded
        // tile.
        val clickMod = AnimeComposablesKt.clickableShape(w.l_2.g(clippedMod, backgroundColor, rectangle), k0.e_2.a(cornerRadius),
            0.0f, 0L, null, null, onClick, 61)
        val boxPolicy = c0.p_2.d(u1.c_2.v, false)
        val boxKeyHash = java.lang.Long.hashCode(composer.T)
        val boxLocals = composer.m()
        val clickMod2 = u1.a_2.c(composer, clickMod)

        composer.g0()
        if (composer.S) {
            composer.l(constructor)
        } else {
            composer.q0()
        }
        g1.t_2.H(composer, boxPolicy, setMeasurePolicy)
        g1.t_2.H(composer, boxLocals, setLocals)
        v1.n_2.o(boxKeyHash, composer, setKeyHash, composer, nodeUpdate)
        g1.t_2.H(composer, clickMod2, setModifier)

        val playedColorVal = (specState.value as androidx.compose.ui.graphics.Color).value.toLong()
        e3_2.b(icon, null, c0.j2_2.o(mod, 22f), playedColorVal, composer, (dirty and 0xe) or 0x1b0, 0)

        val badgeAlignment = u1.c_2.t
        val badgeMod = c0.u_2.a.a(mod, badgeAlignment)
        val badgeOffset = 2f
        // CountBadge's flags are moved down from dirty. (dirty shr 12) and 0xe turns badgeCount's
        // 16384 or 8192 into 4 or 2, and (dirty shr 9) and 0x380 turns badgeContainerColor's
        // 131072 or 65536 into 256 or 128.
        CountBadge(badgeCount, c0.c_2.w(badgeMod, badgeOffset, badgeOffset), badgeContainerColor, composer,
            ((dirty shr 12) and 0xe) or ((dirty shr 9) and 0x380), 0)
        composer.q(true)

        // The indicator block's colour switches directly with isExtreme; unlike the icon and tile
        // background, it is not passed through t.v0_2.a.
        val indicatorColor = if (isExtreme) {
            b2.w_2.c(0.6f, b2.w_2.f)
        } else {
            b2.w_2.j
        }
        c0.p_2.a(w.l_2.g(y1.g_2.c(c0.j2_2.o(mod, 4f), k0.e_2.a), indicatorColor, rectangle), composer, 0)
        MiscUtilsKt.bottomSpacer(mod, 8f, composer, true)
    } else {
        composer.X()
    }

    val endRestartGroup = composer.u()
    if (endRestartGroup == null) return
    // The stored ComposeGridLambda repeats every argument, with the original flags rather than
    // dirty.
    endRestartGroup.d = ComposeGridLambda(
        icon, isExtreme, activeColor, inactiveColor, badgeCount,
        badgeContainerColor, modifier, onClick, flags
    ) as (g1.s_2, Int) -> Unit
}

/**
 * Draws an app bar over the body of the selected tab. A Box holds AppBar with itemLambda, and
 * route.ordinal picks one of six screens. Each screen gets its view models and callbacks together
 * with their bits from flags3 and flags4, shifted into new positions for that callee.
 */
fun ContentState(
    route: NavTab,
    uiState: HomeUiState,
    homeViewModel: HomeViewModel,
    countBadge: SearchViewModel,
    watchlistViewModel: WatchlistViewModel,
    scheduleViewModel: ScheduleViewModel,
    settingsViewModel: SettingsViewModel,
    currentDetail: ok.k,
    itemAction: ok.p_2,
    onIndexChange: ok.o_2,
    openBrowser: ok.a_2,
    onSearchPlay: ok.a_2,
    playMedia: ok.k,
    fullscreenToggle: ok.a_2,
    addTab: ok.a_2,
    selectHeight: ok.a_2,
    cycleSpeed: ok.a_2,
    toggleState: ok.a_2,
    navigation: ScreenBase,
    composer: g1.s_2,
    flags: Int
) {
    composer.e0(-2013514572)
    // An argument's check runs only when both bits of its pair in the incoming flags are zero;
    // otherwise those bits are kept as given. For example, flags with 4 already set in 0x6 skips
    // the route check and keeps the 4.
    var flags3 = if ((flags and 6) == 0) {
        (if (composer.e(route.ordinal)) 4 else 2) or flags
    } else {
        flags
    }
    if ((flags and 0x30) == 0) {
        flags3 = flags3 or (if (composer.i(uiState)) 32 else 16)
    }
    if ((flags and 0x180) == 0) {
        flags3 = flags3 or (if (composer.i(homeViewModel)) 256 else 128)
    }
    if ((flags and 0xc00) == 0) {
        flags3 = flags3 or (if (composer.i(countBadge)) 2048 else 1024)
    }
    if ((flags and 0x6000) == 0) {
        flags3 = flags3 or (if (composer.i(watchlistViewModel)) 16384 else 8192)
    }
    if ((0x30000 and flags) == 0) {
        flags3 = flags3 or (if (composer.i(scheduleViewModel)) 131072 else 65536)
    }
    if ((flags and 0x180000) == 0) {
        flags3 = flags3 or (if (composer.i(settingsViewModel)) 1048576 else 524288)
    }
    if ((flags and 0xc00000) == 0) {
        flags3 = flags3 or (if (composer.i(currentDetail)) 8388608 else 4194304)
    }
    if ((flags and 0x6000000) == 0) {
        flags3 = flags3 or (if (composer.i(itemAction)) 67108864 else 33554432)
    }
    if ((flags and 0x30000000) == 0) {
        flags3 = flags3 or (if (composer.i(onIndexChange)) 536870912 else 268435456)
    }
    // flags4 covers the second group of arguments and starts from 0x186 instead of from flags.
    // onSearchPlay, fullscreenToggle, addTab, cycleSpeed, toggleState and navigation each set one
    // bit of their pair; openBrowser, playMedia and selectHeight get no bit in either mask.
    val flags4 = 0x186 or (if (composer.i(onSearchPlay)) 32 else 16) or
        (if (composer.i(fullscreenToggle)) 2048 else 1024) or (if (composer.i(addTab)) 16384 else 8192) or
        (if (composer.i(cycleSpeed)) 1048576 else 524288) or (if (composer.i(toggleState)) 8388608 else 4194304) or
        (if (composer.g(navigation)) 67108864 else 33554432)

    // The else branch is reached only when both masked comparisons equal their constants; a
    // difference in either mask runs the body.
    if (composer.U(flags3 and 1, (flags3 and 0x12492493) != 306783378 || (0x2482493 and flags4) != 38282386)) {
        val mod = u1.o_2.b
        val paddMod = c0.j2_2.e(mod, 1.0f)
        val align = u1.c_2.r
        val boxPolicy = c0.p_2.d(align, false)
        val boxKeyHash = java.lang.Long.hashCode(composer.T)
        val boxLocals = composer.m()
        val paddMod2 = u1.a_2.c(composer, paddMod)
        val constructor = u2.g_2.b

        composer.g0()
        if (composer.S) {
            composer.l(constructor)
        } else {
            composer.q0()
        }
        g1.t_2.H(composer, boxPolicy, u2.g_2.f_2)
        g1.t_2.H(composer, boxLocals, u2.g_2.e)
        g1.t_2.y(composer, boxKeyHash, u2.g_2.g)
        g1.t_2.D(composer, u2.g_2.h)
        g1.t_2.H(composer, paddMod2, u2.g_2.d)

        val cardMod = c0.j2_2.i(c0.j2_2.g(mod, 1.0f), 84f)
        // itemLambda is lateinit and must be assigned before this first runs, or the read throws.
        // The app bar is aligned with the same u1.c_2.r value used for the outer box's policy.
        AppBarKt.AppBar(c0.u_2.a.a(cardMod, align), itemLambda, composer, 48)

        val index = route.ordinal
        val empty = g1.n_2.a
        // Each ordinal from 0 to 5 opens a d0 group with its own key and closes it with q(false)
        // before leaving its branch, so groups stay balanced whichever tab is shown.
        when (index) {
            0 -> {
                composer.d0(-266017837)
                // initialLoading is true only while loading with no items yet; a reload with items
                // already present leaves it false.
                val initialLoading: Boolean = uiState.isLoading && uiState.items.isEmpty()
                // SharedLambdas(19) is created only when R() returns the g1.n_2.a marker. Nothing
                // else replaces it, so the first one stays in this slot.
                var transitionSpec = composer.R()
                if (transitionSpec === empty) {
                    transitionSpec = SharedLambdas(19)
                    composer.n0(transitionSpec)
                }
                t.h.a(
                    initialLoading, null, transitionSpec as ok.k, null, "HomeLoadingTransition", null,
                    o1.j_2.c(
                        950060853, HomeContentTransition(
                            uiState, homeViewModel, settingsViewModel,
                            currentDetail, itemAction, playMedia,
                            onSearchPlay, fullscreenToggle, addTab,
                            cycleSpeed, toggleState
                        ), composer
                    ),
                    composer, 1597824, 42
                )
                composer.q(false)
            }
            1 -> {
                composer.d0(-424122218)
                // As an example of the remapping, countBadge's 2048 in flags3, shifted right 9 and
                // masked with 0xe, becomes 4. currentDetail's 8388608 shifted 18 and masked with
                // 0x70 becomes 32, and cycleSpeed's 1048576 in flags4 shifted 9 becomes 2048.
                SearchScreen.Content(countBadge, currentDetail, null, cycleSpeed, composer,
                    ((flags3 shr 9) and 0xe) or ((flags3 shr 18) and 0x70) or ((flags4 shr 9) and 0x1c00), 4)
                composer.q(false)
            }
            2 -> {
                composer.d0(-262699380)
                // schedulePreference is read from the settings view model's uiState through
                // g1.t_2.o each time this branch runs. scheduleViewModel's 131072 shifted right 15
                // lands on 4.
                AppScreens.ScheduleScreen(scheduleViewModel, currentDetail, cycleSpeed,
                    (g1.t_2.o(settingsViewModel.uiState, composer).value as SettingsUiState).schedulePreference, composer,
                    ((flags3 shr 15) and 0xe) or ((flags3 shr 18) and 0x70) or ((flags4 shr 12) and 0x380))
                composer.q(false)
            }
            3 -> {
                composer.d0(-424119157)
                // (flags3 shr 12) and 0xe brings watchlistViewModel's 16384 or 8192 down to 4 or
                // 2.
                WatchlistScreens.WatchlistScreen(watchlistViewModel, currentDetail, composer,
                    ((flags3 shr 12) and 0xe) or ((flags3 shr 18) and 0x70))
                composer.q(false)
            }
            4 -> {
                composer.d0(-424104153)
                // onIndexChange's 536870912 shifted 27 becomes 4, and cycleSpeed's 1048576 shifted
                // 15 becomes 32.
                ActionsTab(onIndexChange, cycleSpeed, composer, ((flags3 shr 27) and 0xe) or ((flags4 shr 15) and 0x70))
                composer.q(false)
            }
            5 -> {
                composer.d0(-424101264)
                // The refresh callback is rebuilt when composer.i(homeViewModel) returns true or
                // nothing is stored yet, so it targets the current homeViewModel. The refreshing
                // flag comes straight from uiState.isRefreshing.
                val refreshInvalidate = composer.i(homeViewModel)
                var refreshCallback = composer.R()
                if (refreshInvalidate || refreshCallback === empty) {
                    refreshCallback = HomeViewModelAction(homeViewModel, 0)
                    composer.n0(refreshCallback)
                }
                val refreshFn = refreshCallback as ok.a_2
                val refreshing = uiState.isRefreshing
                val settingsFlags = flags4 shr 3
                // settingsViewModel's 1048576 in flags3 shifted 18 becomes 4. The fixed 0x30 fills
                // the slot of the second argument, openBrowser, which has no tracked bit of its
                // own.
                SettingsScreen(settingsViewModel, openBrowser, refreshFn, refreshing, navigation, cycleSpeed,
                    toggleState, composer,
                    ((flags3 shr 18) and 0xe) or 0x30 or ((flags4 shr 12) and 0xe000) or (0x70000 and settingsFlags) or
                        (settingsFlags and 0x380000))
                composer.q(false)
            }
            else -> {
                // Any ordinal above 5 closes its empty group and then throws a3.e_2(false), so a
                // new NavTab entry needs its own branch here.
                composer.d0(-424223487)
                composer.q(false)
                throw a3.e_2(false)
            }
        }

        composer.q(true)
    } else {
        composer.X()
    }

    // The stored ScreenLayoutContent receives every argument, including openBrowser and
    // selectHeight, plus the original flags rather than flags3 or flags4.
    val endRestartGroup = composer.u()
    if (endRestartGroup == null) return
    endRestartGroup.d = ScreenLayoutContent(
        route, uiState, homeViewModel, countBadge, watchlistViewModel,
        scheduleViewModel, settingsViewModel, currentDetail, itemAction,
        onIndexChange, openBrowser, onSearchPlay, playMedia,
        fullscreenToggle, addTab, selectHeight, cycleSpeed,
        toggleState, navigation, flags
    ) as (g1.s_2, Int) -> Unit
}

fun formatDuration(seconds: Double): String {
    // toInt truncates, so 59.9 gives 0 minutes and 59 seconds. NaN becomes 0, and values outside
    // Int range clamp to Int.MAX_VALUE or Int.MIN_VALUE.
    val totalSeconds = seconds.toInt()
    val minutes = totalSeconds / 60
    val remainingSeconds = totalSeconds % 60
    // From 60 minutes up, an hour field is added without padding. For 3725.7: 3725 seconds gives
    // 62 minutes and 5 seconds, so 1 hour and 2 minutes, joined as hours, twoDigits(2) and
    // twoDigits(5) with colons. Negative input keeps negative parts, so -30 gives 0 minutes and
    // -30 seconds.
    return if (minutes >= 60) {
        val hours = minutes / 60
        val remainingMinutes = minutes % 60
        "${hours}:${MediaHelper.twoDigits(remainingMinutes)}:${MediaHelper.twoDigits(remainingSeconds)}"
    } else {
        // Under an hour there is no hour field; v1.n_2.i receives twoDigits(minutes), a colon and
        // twoDigits(remainingSeconds).
        v1.n_2.i(MediaHelper.twoDigits(minutes), ":", MediaHelper.twoDigits(remainingSeconds))
    }
}


/**
 * These lateinit holders follow the same rule as those above. iconLambda is read by DetailsSection
 * as the Play button content and must be assigned before that runs.
 */
lateinit var sectionContent: o1.e_2

lateinit var itemContent: o1.e_2

lateinit var iconLambda: o1.e_2

lateinit var downloadIndicator: o1.e_2

lateinit var alignEnd: o1.e_2

/**
 * Shows a pager of items sized from the screen width, then the current item's title, a type and
 * genre line, and a row with Detail, Play and Add List. PageChangeEffect and PollingRefresher are
 * handed to g1.t_2.f together with pagerState and items, and onIndexChange is used only by
 * PageChangeEffect. Every entry of items must be an AnimeItem, because the current one is cast to
 * it.
 */
fun DetailsSection(
    items: List<*>,
    initialIndex: Int,
    onIndexChange: ok.k,
    onPlay: ok.n_2,
    onDetail: ok.k,
    onAddList: ok.k,
    composer: g1.s_2,
    changed: Int
) {
    composer.e0(-1191404047)
    // items takes 4 or 2, initialIndex 32 or 16, onPlay 2048 or 1024, onDetail 16384 or 8192, and
    // onAddList 131072 or 65536; onIndexChange has no pair here.
    val dirty = changed or (if (composer.i(items)) 4 else 2) or (if (composer.e(initialIndex)) 32 else 16) or
        (if (composer.i(onPlay)) 2048 else 1024) or (if (composer.i(onDetail)) 16384 else 8192) or
        (if (composer.i(onAddList)) 131072 else 65536)
    if (composer.U(dirty and 1, (0x12493 and dirty) != 74898)) {
        // With no items, the function stores ContentLambda4 tagged 0 and returns before any pager
        // state or node exists. Without this return, the modulo below would divide by zero and
        // throw ArithmeticException.
        if (items.isEmpty()) {
            val restartScope = composer.u()
            if (restartScope != null) {
                restartScope.d = ContentLambda4(items, initialIndex, onIndexChange, onPlay, onDetail, onAddList, changed, 0) as (g1.s_2, Int) -> Unit
                return
            }
            return
        }
        val selectionKey = rememberSelectionKey(composer)
        // Initial page: a multiple of the item count, offset by the selected index
        val initialPage = 5000 - 5000 % items.size + initialIndex
        var pageCount = composer.R()
        val empty = g1.n_2.a
        if (pageCount === empty) {
            pageCount = PageCountLambda(0)
            composer.n0(pageCount)
        }
        // PageCountLambda(0) is created only when R() returns the marker. The current page is read
        // from pagerState.d, whose c value is cast to g1.f1_2.
        val pagerState = h0.g0_2.b(initialPage, pageCount as ok.a_2, composer, 384, 2)
        val position = pagerState.d
        val currentPage: Int = (position.c as g1.f1_2).g()
        // The page effect is rebuilt when items, pagerState or the initialIndex pair changes.
        // onIndexChange is captured but not tested, so a new onIndexChange is taken up only
        // together with one of those changes.
        val pageEffectInvalid = composer.i(items) or composer.g(pagerState) or ((dirty and 0x70) == 32)
        val cachedPageEffect = composer.R()
        val pageEffect: Any?
        if (!pageEffectInvalid && cachedPageEffect !== empty) {
            pageEffect = cachedPageEffect
        } else {
            pageEffect = PageChangeEffect(pagerState, initialIndex, onIndexChange, items, null, 0)
            composer.n0(pageEffect)
        }
        // currentPage is the key passed with PageChangeEffect, while PollingRefresher below is
        // passed with the fixed yj.b0_2.a.
        g1.t_2.f(composer, currentPage, pageEffect as Function2<Any?, Any?, Any?>)
        val scrollEffectInvalid = composer.g(pagerState) or composer.i(items)
        var scrollEffect = composer.R()
        if (scrollEffectInvalid || scrollEffect === empty) {
            scrollEffect = PollingRefresher(pagerState, items, 0)
            composer.n0(scrollEffect)
        }
        val scrollFunction = scrollEffect as Function2<Any?, Any?, Any?>
        g1.t_2.f(composer, yj.b0_2.a, scrollFunction)
        val modifier = u1.o_2.b
        val fillWidth = c0.j2_2.g(modifier, 1.0f)
        val centerHorizontally = u1.c_2.E
        val vertical = c0.i_2.c
        val columnPolicy = c0.y_2.a(vertical, centerHorizontally, composer, 48)
        val compositeKey = java.lang.Long.hashCode(composer.T)
        val locals = composer.m()
        val columnModifier = u1.a_2.c(composer, fillWidth)
        val nodeFactory = u2.g_2.b
        composer.g0()
        if (composer.S) {
            composer.l(nodeFactory)
        } else {
            composer.q0()
        }
        val setMeasurePolicy = u2.g_2.f_2
        g1.t_2.H(composer, columnPolicy, setMeasurePolicy)
        val setLocals = u2.g_2.e
        g1.t_2.H(composer, locals, setLocals)
        val boxedKey: Int? = compositeKey
        val setCompositeKey = u2.g_2.g
        g1.t_2.y(composer, boxedKey, setCompositeKey)
        val applyKey = u2.g_2.h
        g1.t_2.D(composer, applyKey)
        val setModifier = u2.g_2.d
        g1.t_2.H(composer, columnModifier, setModifier)
        // The packed window value is split: its high 32 bits, converted by r3.c_2.U, give
        // screenWidth. SelectedItemRow and PageIndicators read the low 32 bits of the same value.
        val windowSize = (composer.k(v2.j1_2.t) as v2.t1_2).a()
        val screenWidth = (composer.k(v2.j1_2.h) as r3.c_2).U((windowSize shr 32).toInt())
        // Each page takes 45% of the screen width, with equal padding on both sides, and the pager
        // is 1.5 pages tall. For a width of 400, pages are 180, padding is (400 - 180) / 2 = 110,
        // and the height is 270. Math.max keeps the padding at 0 if the difference comes out
        // negative.
        val pageWidth = 0.45f * screenWidth
        val pagerPadding = c0.c_2.e(Math.max(0f, (screenWidth - pageWidth) / 2), 0.0f, 2)
        val pagerModifier = c0.j2_2.i(c0.j2_2.g(modifier, 1.0f), 1.5f * pageWidth)
        qk.a_2.b(12f, 196608, 16344, pagerPadding, composer, pagerState, null, null,
            o1.j_2.c(1469422170, CarouselPageContent(2, pagerState, items, onDetail), composer),
            null, pagerModifier, null, null, null, false)
        val sectionGap = 20f
        c0.c_2.h(composer, c0.j2_2.i(modifier, sectionGap))
        val page = (position.c as g1.f1_2).g() % items.size
        // The second modulo, after adding size, keeps a negative page in range: page -3 with 7
        // items gives -3, then (7 - 3) % 7 = 4.
        val item = items[(items.size + page) % items.size] as AnimeItem
        val title = AnimeTitles.displayTitle(item, composer)
        val white = b2.w_2.f
        val titleSize = oc.a_2.H(22)
        val bold = j3.v_2.z
        val titleWidth = c0.j2_2.g(modifier, 1.0f)
        val horizontalPadding = 32f
        t8_2.b(title, c0.c_2.C(titleWidth, horizontalPadding, 0.0f, 2), white, titleSize, bold, null, 0L, null, q3.k(3), 0L, 2, false, 1, 0, null, composer,
            200112, 3120, 120272)
        c0.c_2.h(composer, c0.j2_2.i(modifier, 6f))
        // A null type falls back to "TV" for the subtitle line.
        var type = item.type
        if (type == null) {
            type = "TV"
        }
        // item.genres and the ", " separator go to zj.n_2.T. When the result is empty, the
        // subtitle is the type alone; otherwise type and genres go to v1.n_2.i around a bullet
        // separator.
        val genres = zj.n_2.T(item.genres, ", ", null, null, null, 62)
        val subtitle = if (genres.length > 0) v1.n_2.i(type, "  \u2022  ", genres) else type
        val gray = b2.w_2.d
        val subtitleSize = oc.a_2.H(13)
        t8_2.b(subtitle, c0.c_2.C(c0.j2_2.g(modifier, 1.0f), horizontalPadding, 0.0f, 2), gray, subtitleSize, null, null, 0L, null, q3.k(3), 0L, 2,
            false, 1, 0, null, composer, 3504, 3120, 120304)
        val rowModifier = c0.c_2.C(hg.d0_2.p(modifier, sectionGap, composer, modifier, 1.0f), 16f, 0.0f, 2)
        val centerVertically = u1.c_2.B
        val rowPolicy = c0.d2_2.a(c0.i_2.a, centerVertically, composer, 48)
        val rowKey = java.lang.Long.hashCode(composer.T)
        val rowLocals = composer.m()
        val rowMaterialized = u1.a_2.c(composer, rowModifier)
        composer.g0()
        if (composer.S) {
            composer.l(nodeFactory)
        } else {
            composer.q0()
        }
        g1.t_2.H(composer, rowPolicy, setMeasurePolicy)
        g1.t_2.H(composer, rowLocals, setLocals)
        v1.n_2.o(rowKey, composer, setCompositeKey, composer, applyKey)
        g1.t_2.H(composer, rowMaterialized, setModifier)
        val buttonWidth = 56f
        val detailWidth = c0.j2_2.s(modifier, buttonWidth)
        // The Detail action is rebuilt when the onDetail pair shows a true check or the item
        // changes, so the click reports the item now shown rather than the one stored first.
        val detailClickInvalid = ((dirty and 0xe000) == 16384) or composer.i(item)
        var detailClick = composer.R()
        if (detailClickInvalid || detailClick === empty) {
            detailClick = ItemClickAction(onDetail, item, 5)
            composer.n0(detailClick)
        }
        val detailClickable = w.l_2.l(detailWidth, false, null, detailClick as ok.a_2, 15)
        val smallGap = 4f
        val detailModifier = c0.c_2.C(detailClickable, 0.0f, smallGap, 1)
        val detailPolicy = c0.y_2.a(vertical, centerHorizontally, composer, 48)
        val detailKey = java.lang.Long.hashCode(composer.T)
        val detailLocals = composer.m()
        val detailMaterialized = u1.a_2.c(composer, detailModifier)
        composer.g0()
        if (composer.S) {
            composer.l(nodeFactory)
        } else {
            composer.q0()
        }
        g1.t_2.H(composer, detailPolicy, setMeasurePolicy)
        g1.t_2.H(composer, detailLocals, setLocals)
        v1.n_2.o(detailKey, composer, setCompositeKey, composer, applyKey)
        g1.t_2.H(composer, detailMaterialized, setModifier)
        val detailIcon = op.g_2.C()
        val iconSize = 24f
        e3_2.b(detailIcon, "Detail", c0.j2_2.o(modifier, iconSize), white, composer, 3504, 0)
        c0.c_2.h(composer, c0.j2_2.i(modifier, smallGap))
        t8_2.b("Detail", null, white, oc.a_2.H(11), null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 3462, 0,
            131058)
        composer.q(true)
        val buttonColors = c1.g0_2.a(white, b2.w_2.b, 0L, 0L, composer, 12)
        val cornerSize = 8f
        val buttonShape = k0.e_2.a(cornerSize)
        if (!(1.0f > 0.0)) {
            d0.a_2.a("invalid weight; must be greater than zero")
        }
        val playModifier = c0.j2_2.i(c0.c_2.C(c0.o1_2(1.0f, true), cornerSize, 0.0f, 2), 46f)
        val onPlayChanged = (dirty and 0x1c00) == 2048
        // The Play action depends on item, onPlay and selectionKey; a change in any of them
        // replaces the stored PlayClickAction.
        val playClickInvalid = composer.i(item) or onPlayChanged or composer.g(selectionKey)
        var playClick = composer.R()
        if (playClickInvalid || playClick === empty) {
            playClick = PlayClickAction(onPlay, item, selectionKey, 1)
            composer.n0(playClick)
        }
        // iconLambda supplies the Play button's content.
        s5_2.b(playClick as ok.a_2, playModifier, false, buttonShape, buttonColors, null, null, null, iconLambda, composer, 805306368, 484)
        val addListWidth = c0.j2_2.s(modifier, buttonWidth)
        val addListClickInvalid = ((0x70000 and dirty) == 131072) or composer.i(item)
        var addListClick = composer.R()
        if (addListClickInvalid || addListClick === empty) {
            // Add List uses the same ItemClickAction class as Detail, with tag 6 instead of 5.
            addListClick = ItemClickAction(onAddList, item, 6)
            composer.n0(addListClick)
        }
        val addListModifier = c0.c_2.C(w.l_2.l(addListWidth, false, null, addListClick as ok.a_2, 15), 0.0f, smallGap, 1)
        val addListPolicy = c0.y_2.a(vertical, centerHorizontally, composer, 48)
        val addListKey = java.lang.Long.hashCode(composer.T)
        val addListLocals = composer.m()
        val addListMaterialized = u1.a_2.c(composer, addListModifier)
        composer.g0()
        if (composer.S) {
            composer.l(nodeFactory)
        } else {
            composer.q0()
        }
        g1.t_2.H(composer, addListPolicy, setMeasurePolicy)
        g1.t_2.H(composer, addListLocals, setLocals)
        v1.n_2.o(addListKey, composer, setCompositeKey, composer, applyKey)
        g1.t_2.H(composer, addListMaterialized, setModifier)
        e3_2.b(bp.e_2.z(), "Add List", c0.j2_2.o(modifier, iconSize), white, composer, 3504, 0)
        c0.c_2.h(composer, c0.j2_2.i(modifier, smallGap))
        t8_2.b("Add List", null, white, oc.a_2.H(11), null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 3462,
            0, 131058)
        // The three q(true) calls close, in order, the Add List column, the button row and the
        // outer column, with a spacer between the last two.
        composer.q(true)
        composer.q(true)
        c0.c_2.h(composer, c0.j2_2.i(modifier, iconSize))
        composer.q(true)
    } else {
        composer.X()
    }
    val restartScope = composer.u()
    if (restartScope == null) {
        return
    }
    // On the normal path, ContentLambda4 is tagged 1, which sets it apart from the empty-list
    // return tagged 0.
    restartScope.d = ContentLambda4(items, initialIndex, onIndexChange, onPlay, onDetail, onAddList, changed, 1) as (g1.s_2, Int) -> Unit
}

/**
 * Keeps a selected index that starts at 0 and shows the matching item through SelectedItemContent,
 * with a height of 62% of the converted low 32 bits of the packed window value. items must not be
 * empty, because the lookup runs with no guard before any layout.
 */
fun SelectedItemRow(
    items: List<*>,
    onIndexChange: ok.k,
    onPlay: ok.n_2,
    onDetail: ok.k,
    isActive: Boolean,
    composer: g1.s_2,
    changed: Int
) {
    composer.e0(-711649158)
    val dirty = changed or (if (composer.i(items)) 4 else 2) or (if (composer.i(onIndexChange)) 32 else 16) or
        (if (composer.i(onPlay)) 256 else 128) or (if (composer.i(onDetail)) 2048 else 1024) or
        (if (composer.h(isActive)) 16384 else 8192)
    if (composer.U(dirty and 1, (dirty and 0x2493) != 9362)) {
        // The index state from g1.t_2.A(0) is created once, when R() returns the marker, and is
        // not reset when items changes. SelectedItemContent receives this same state object.
        var indexState = composer.R()
        if (indexState === g1.n_2.a) {
            indexState = g1.t_2.A(0)
            composer.n0(indexState)
        }
        val selectedIndex = indexState as g1.z0_2<Any?>
        val item = items[currentIndex(selectedIndex)] as AnimeItem
        val selectionKey = rememberSelectionKey(composer)
        // For example, a converted value of 800 gives a height of 800 × 0.62 = 496.
        val height = (composer.k(v2.j1_2.h) as r3.c_2).U(((composer.k(v2.j1_2.t) as v2.t1_2).a() and 0xffffffffL).toInt()) *
            0.62f
        c0.c_2.a(c0.j2_2.g(u1.o_2.b, 1.0f), null,
            o1.j_2.c(-2104167216, SelectedItemContent(isActive, items, onPlay, onIndexChange, onDetail, height, selectedIndex, selectionKey), composer),
            composer, 3078, 6)
    } else {
        composer.X()
    }
    val restartScope = composer.u()
    if (restartScope != null) {
        // changed is passed through unmodified, and nothing is stored when composer.u() returns
        // null.
        restartScope.d = SelectedItemRestartLambda(items, onIndexChange, onPlay, onDetail, isActive, changed)
    }
}

/**
 * Uses the same pager start as DetailsSection, but full width and 60% of the converted low 32 bits
 * tall, followed by one dot per item. Page content comes from HomeScreenLambda, which receives the
 * play, detail and add-list callbacks together with selectionKey.
 */
fun PageIndicators(
    items: List<*>,
    initialIndex: Int,
    onIndexChange: ok.k,
    onPlay: ok.n_2,
    onDetail: ok.k,
    onAddList: ok.k,
    composer: g1.s_2,
    changed: Int
) {
    composer.e0(-543891307)
    val dirty = changed or (if (composer.i(items)) 4 else 2) or (if (composer.e(initialIndex)) 32 else 16) or
        (if (composer.i(onPlay)) 2048 else 1024) or (if (composer.i(onDetail)) 16384 else 8192) or
        (if (composer.i(onAddList)) 131072 else 65536)
    if (composer.U(dirty and 1, (0x12493 and dirty) != 74898)) {
        // An empty list stores ContentLambda4 tagged 2 and returns before the modulo below could
        // divide by zero; the normal path stores tag 3.
        if (items.isEmpty()) {
            val restartScope = composer.u()
            if (restartScope != null) {
                restartScope.d = ContentLambda4(items, initialIndex, onIndexChange, onPlay, onDetail, onAddList, changed, 2) as (g1.s_2, Int) -> Unit
                return
            }
            return
        }
        val selectionKey = rememberSelectionKey(composer)
        // Initial page: a multiple of the item count, offset by the selected index
        val initialPage = 5000 - 5000 % items.size + initialIndex
        var pageCount = composer.R()
        val empty = g1.n_2.a
        if (pageCount === empty) {
            pageCount = PageCountLambda(0)
            composer.n0(pageCount)
        }
        val pagerState = h0.g0_2.b(initialPage, pageCount as ok.a_2, composer, 384, 2)
        val position = pagerState.d
        val currentPage: Int = (position.c as g1.f1_2).g()
        val pageEffectInvalid = ((dirty and 0x70) == 32) or (composer.i(items) or composer.g(pagerState))
        var pageEffect = composer.R()
        if (pageEffectInvalid || pageEffect === empty) {
            val newEffect = PageChangeEffect(pagerState, initialIndex, onIndexChange, items, null, 1)
            composer.n0(newEffect)
            pageEffect = newEffect
        }
        g1.t_2.f(composer, currentPage, pageEffect as Function2<Any?, Any?, Any?>)
        val scrollEffectInvalid = composer.g(pagerState) or composer.i(items)
        var scrollEffect = composer.R()
        if (scrollEffectInvalid || scrollEffect === empty) {
            scrollEffect = PollingRefresher(pagerState, items, 1)
            composer.n0(scrollEffect)
        }
        val scrollFunction = scrollEffect as Function2<Any?, Any?, Any?>
        g1.t_2.f(composer, yj.b0_2.a, scrollFunction)
        // For example, a converted value of 800 gives a pager height of 480, against 496 for
        // SelectedItemRow.
        val pagerHeight = (composer.k(v2.j1_2.h) as r3.c_2).U(((composer.k(v2.j1_2.t) as v2.t1_2).a() and 0xffffffffL).toInt()) *
            0.6f
        val modifier = u1.o_2.b
        val fillWidth = c0.j2_2.g(modifier, 1.0f)
        val columnPolicy = c0.y_2.a(c0.i_2.c, u1.c_2.D, composer, 0)
        val compositeKey = java.lang.Long.hashCode(composer.T)
        val locals = composer.m()
        val columnModifier = u1.a_2.c(composer, fillWidth)
        val nodeFactory = u2.g_2.b
        composer.g0()
        if (composer.S) {
            composer.l(nodeFactory)
        } else {
            composer.q0()
        }
        val setMeasurePolicy = u2.g_2.f_2
        g1.t_2.H(composer, columnPolicy, setMeasurePolicy)
        val setLocals = u2.g_2.e
        g1.t_2.H(composer, locals, setLocals)
        val boxedKey: Int? = compositeKey
        val setCompositeKey = u2.g_2.g
        g1.t_2.y(composer, boxedKey, setCompositeKey)
        val applyKey = u2.g_2.h
        g1.t_2.D(composer, applyKey)
        val setModifier = u2.g_2.d
        g1.t_2.H(composer, columnModifier, setModifier)
        val pagerModifier = c0.j2_2.i(c0.j2_2.g(modifier, 1.0f), pagerHeight)
        val pageContent = o1.j_2.c(-1451832756, HomeScreenLambda(pagerState, items, onDetail, onPlay, selectionKey, onAddList), composer)
        qk.a_2.b(0.0f, 0, 16380, null, composer, pagerState, null, null, pageContent, null, pagerModifier, null, null, null, false)
        c0.c_2.h(composer, c0.j2_2.i(modifier, 14f))
        val page = (position.c as g1.f1_2).g() % items.size
        // The same double modulo as in DetailsSection keeps selectedPage within 0 until size, even
        // for a negative page.
        val selectedPage = (items.size + page) % items.size
        val rowWidth = c0.j2_2.g(modifier, 1.0f)
        val rowPolicy = c0.d2_2.a(c0.i_2.e, u1.c_2.B, composer, 54)
        val rowKey = java.lang.Long.hashCode(composer.T)
        val rowLocals = composer.m()
        val rowMaterialized = u1.a_2.c(composer, rowWidth)
        composer.g0()
        if (composer.S) {
            composer.l(nodeFactory)
        } else {
            composer.q0()
        }
        g1.t_2.H(composer, rowPolicy, setMeasurePolicy)
        g1.t_2.H(composer, rowLocals, setLocals)
        v1.n_2.o(rowKey, composer, setCompositeKey, composer, applyKey)
        g1.t_2.H(composer, rowMaterialized, setModifier)
        composer.d0(-708468070)
        val size = items.size
        // One dot is emitted per item, so 30 items give 30 dots and 29 gaps of 4 in a single row.
        for (index in 0 until size) {
            val selected = selectedPage == index
            // Targets change with selected: width 20 versus 5 through u.d_2.a, and colour b2.w_2.f
            // versus b2.w_2.c(0.28f, b2.w_2.f) through t.v0_2.a, both with a 250 spec. The sizes
            // drawn are values read back from these states.
            val dotWidth: w2<*> = u.d_2.a(if (selected) 20f else 5f, u.c_2.r(250, 0, null, 6), composer, 48, 12)
            val dotColor: w2<*> = t.v0_2.a(if (selected) b2.w_2.f else b2.w_2.c(0.28f, b2.w_2.f), u.c_2.r(250, 0, null, 6), composer, 48, 12)
            val dotModifier = c0.j2_2.s(modifier, (dotWidth.value as r3.f).r)
            val dotHeight = 4f
            c0.p_2.a(w.l_2.g(y1.g_2.c(c0.j2_2.i(dotModifier, dotHeight), k0.e_2.a(2f)), (dotColor.value as androidx.compose.ui.graphics.Color).value.toLong(), b2.d0_2.b), composer,
                0)
            // A spacer follows every dot except the last. Both branches open a d0 group with their
            // own key, and the q(false) after the if closes it.
            if (index < items.size - 1) {
                composer.d0(-708448213)
                c0.c_2.h(composer, c0.j2_2.s(modifier, dotHeight))
            } else {
                composer.d0(-487031213)
            }
            composer.q(false)
        }
        v1.n_2.t(composer, false, true, true)
    } else {
        composer.X()
    }
    val restartScope = composer.u()
    if (restartScope == null) {
        return
    }
    restartScope.d = ContentLambda4(items, initialIndex, onIndexChange, onPlay, onDetail, onAddList, changed, 3) as (g1.s_2, Int) -> Unit
}

/**
 * A count badge of the downloads summary (DownloadsSummaryContent: Active, Finished, Failed): [value] in [color] beside its
 * [label], on a pill tinted with the same colour. Composer form, as the Java content lambdas call it (TextContent restarts it).
 */
@Suppress("UNCHECKED_CAST")
fun showLabeledText(changed: Int, color: Long, composer: g1.s_2, label: String, value: String) {
    // The body is a plain @Composable lambda run through an unchecked cast to (g1.s_2, Int) ->
    // Unit. It is given composer and only bit 0 of changed, so changed 7 passes 1. The Long color
    // becomes a Color through toULong, and the background uses that colour at 14% alpha.
    val body: @Composable () -> Unit = {
        val tint = Color(color.toULong())
        Row(
            Modifier.clip(RoundedCornerShape(12.dp)).background(tint.copy(alpha = 0.14f)).padding(horizontal = 12.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.CenterVertically,
        ) {
            // value is drawn at 16sp bold in the tint and label at 12sp in
            // ThemeTokens.textSecondary, 6dp apart.
            Text(value, color = tint, fontSize = 16.sp, fontWeight = FontWeight.Bold)
            Text(label, color = app.theme.ThemeTokens.textSecondary, fontSize = 12.sp)
        }
    }
    (body as (g1.s_2, Int) -> Unit)(composer, changed and 1)
}
