/*
 * Lays out the extension settings screen inside a constraints scope and picks one of two layouts
 * by the available width. The wide layout puts ExtensionList beside a detail pane that renders the
 * current destination through renderPerk. The narrow layout cross-fades between an overlay page, a
 * destination page and a root page, all derived from settingsState. Both paths share MutableState:
 * installedState holds the wide layout's destination, settingsState the overlay and
 * opened-destination flags, and selectedState an opened search entry shown as a row. A search
 * button and, on narrow screens, that row are drawn after the layout so they stack above it.
 */
package app.settings

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.navigation.NavController
import app.components.RefreshButton
import app.extensions.ExtensionSource
import app.theme.ThemeTokens as ColorTokens

/**
 * Settings content sized to the available space: a side list with a detail pane on large
 * screens, animated single pages otherwise.
 */
public class ExtensionsScreenContent(
    private val extensions: List<ExtensionSource>,
    private val onSourceSelected: () -> Unit,
    private val showEmpty: Boolean,
    private val manager: SettingsViewModel,
    private val navController: NavController,
    private val installedState: MutableState<SettingsDestination>,
    private val settingsState: MutableState<SettingsUiState>,
    private val onBack: () -> Unit,
    private val onRefresh: () -> Unit,
    private val selectedState: MutableState<SettingsSearchEntry?>,
    private val pendingState: MutableState<SettingsSearchEntry?>,
) {
  /**
   * Taking the BoxWithConstraintsScope gives both maxWidth for the layout choice and align for the
   * overlays placed at the end.
   */
  @Composable
  public operator fun invoke(p1: BoxWithConstraintsScope) {
    // The layout is chosen by width: a max width of 900dp gets the list and detail
    // pane, while 899dp gets the single mobile pages.
    val isTabletOrDesktop = p1.maxWidth >= 900.dp
    if (isTabletOrDesktop) {
      Row(Modifier.fillMaxSize()) {
        // Picking a destination calls clearMessages before writing installedState, and the list's
        // back action calls exitSettings with the nav controller; the list is fixed at 260dp wide.
        ExtensionList(extensions, installedState.value, { manager.clearMessages(); installedState.value = it },
            settingsState.value, onSourceSelected, showEmpty,
            { manager.exitSettings(navController) }, Modifier.width(260.dp))
        VerticalDivider(thickness = 1.dp, color = ColorTokens.dividerColor())
        // Destinations that fill the height must not sit in a scrolling container.
        val fillsHeight = installedState.value is FullHeightDestination
        // A scroll container is added only for destinations that are not FullHeightDestination, so
        // the weight(1f) content below gets a bounded height to divide.
        Box(
            Modifier.fillMaxSize()
                .then(if (!fillsHeight) Modifier.verticalScroll(rememberScrollState()) else Modifier),
            contentAlignment = Alignment.TopCenter,
        ) {
          Column(
              if (fillsHeight) Modifier.fillMaxSize() else Modifier,
              horizontalAlignment = Alignment.CenterHorizontally,
          ) {
            Box(Modifier.fillMaxWidth()) {
              RefreshButton(onRefresh,
                  Modifier.align(Alignment.TopEnd).padding(top = 16.dp, end = 16.dp))
            }
            // The row shows only while the entry's destination equals the current one; switching
            // destinations hides it without clearing selectedState.
            val selected = selectedState.value?.takeIf { it.destination == installedState.value }
            if (selected != null) {
              OpenedFolderRow(selected, { selectedState.value = null },
                  Modifier.widthIn(max = 804.dp).padding(horizontal = 48.dp, vertical = 8.dp))
            }
            val screenMode = installedState.value
            val profile = settingsState.value
            // A normal destination is capped at 900dp and then padded by 48dp on each side, so on
            // a 1200dp pane its content is 804dp wide; full-height destinations take the column's
            // leftover height instead.
            val contentModifier =
                if (fillsHeight) Modifier.weight(1f).fillMaxWidth()
                else Modifier.widthIn(max = 900.dp)
            // Scrolling destinations get 40dp of vertical padding, full-height ones only 16dp.
            renderPerk(screenMode, profile, extensions, onSourceSelected, manager, onBack,
                contentModifier.padding(horizontal = 48.dp,
                    vertical = if (!fillsHeight) 40.dp else 16.dp))
          }
        }
      }
    } else {
      val profile = settingsState.value
      val openedDestination = profile.openedDestination
      // The overlay wins: with isOverlayOpen true the overlay page shows even when
      // openedDestination is set, and the root page shows only when neither applies.
      val page: MobileSettingsPage =
          if (profile.isOverlayOpen) OverlayPage
          else if (openedDestination != null) DestinationPage(openedDestination)
          else RootPage
      // Every change of page cross-fades the outgoing and incoming content together.
      AnimatedContent(
          targetState = page,
          transitionSpec = { fadeIn() togetherWith fadeOut() },
          label = "mobile_settings",
      ) { target ->
        MobileSettingsPageContent(target, manager, extensions, onSourceSelected, onBack,
            showEmpty, navController, settingsState)
      }
    }
    // Uses the same test as the root-page branch above, read again from settingsState.
    val onRootPage =
        !settingsState.value.isOverlayOpen && settingsState.value.openedDestination == null
    // The search button shows on every wide layout but on narrow screens only on the root page;
    // its end inset is 68dp wide and 12dp narrow.
    if (isTabletOrDesktop || onRootPage) {
      // Tapping it sets pendingState to null and leaves selectedState untouched.
      IconButton(
          onClick = { pendingState.value = null },
          modifier = with(p1) { Modifier.align(Alignment.TopEnd) }
              .padding(top = 10.dp, end = if (isTabletOrDesktop) 68.dp else 12.dp)
              .clip(CircleShape)
              .background(ColorTokens.buttonBackground()),
      ) {
        Icon(Icons.Filled.Search, contentDescription = null)
      }
    }
    if (!isTabletOrDesktop) {
      val selected = selectedState.value
      if (selected != null) {
        // Unlike the wide layout, the row here shows for any opened entry whatever its
        // destination, 62dp from the top under the 10dp-inset search button, with zIndex 4 so it
        // draws above the animated page.
        OpenedFolderRow(selected, { selectedState.value = null },
            with(p1) { Modifier.align(Alignment.TopCenter) }
                .padding(start = 16.dp, top = 62.dp, end = 16.dp)
                .zIndex(4f))
      }
    }
  }
}
