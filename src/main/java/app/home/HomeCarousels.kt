package app.home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import app.downloads.DownloadsViewModel
import app.schedule.AppScreens
import app.schedule.ScheduleViewModel
import app.settings.SettingsUiState
import com.gallavex.belvirel.data.models.AnimeItem

// The composer-form pieces HomeScreenKt.kt calls: its badge, the main screen's tabs, the carousels' pages and effects.

/** HeaderCountBadge with the composer passed by hand; bit 4 of [defaults] leaves the colour at the theme's error colour. */
@JvmName("CountBadgeCall")
@Suppress("UNCHECKED_CAST")
fun CountBadge(count: Int, modifier: Modifier, color: Long, composer: Composer, changed: Int, defaults: Int) {
    val body: @Composable () -> Unit = {
        if (defaults and 4 != 0) HeaderCountBadge(count, modifier) else HeaderCountBadge(count, modifier, Color(color.toULong()))
    }
    (body as (Composer, Int) -> Unit)(composer, changed and 1)
}

/** Modifier outlines the composer-form screens call (app.ui3's AnimeComposablesKt names them). */
object ShapeClickables {
    /** [modifier] clipped to [shape] and clickable with [onClick]; the other slots are the defaulted ones. */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun clickableShape(modifier: Modifier, shape: Shape, a: Float, b: Long, c: Any?, d: Any?, onClick: () -> Unit, defaults: Int): Modifier =
        modifier.clip(shape).clickable(onClick = onClick)
}

/** The schedule tab as the main screen calls it (tab 2): the week, a show opened with [onOpen], [legacy] the old layout. */
@Suppress("UNCHECKED_CAST")
fun AppScreens.ScheduleScreen(viewModel: ScheduleViewModel, onOpen: (Any?) -> Unit, onBack: () -> Unit, legacy: Boolean, composer: Composer, changed: Int) {
    val body: @Composable () -> Unit = { ScheduleScreen(viewModel, { show -> onOpen(show) }, onBack, legacy) }
    (body as (Composer, Int) -> Unit)(composer, changed and 1)
}

/** The schedule layout the settings pick (the legacy layout when set). */
val SettingsUiState.schedulePreference: Boolean get() = legacyScheduleUi

/** The downloads tab as the main screen calls it (tab 4): the app's download queue; a finished episode plays with [onPlay]. */
@Suppress("UNCHECKED_CAST")
fun ActionsTab(onPlay: (Any?, Any?, Any?, Any?) -> Unit, onBack: () -> Unit, composer: Composer, changed: Int) {
    val body: @Composable () -> Unit = {
        val viewModel = remember {
            app.navigation2.AppContainer.run {
                DownloadsViewModel(libraryRepository, downloadManager, notificationRepository, userRepository, animeRepository, downloadRepository)
            }
        }
        DownloadsScreen(viewModel, { id, episode -> onPlay(id, episode, null, null) }, onBack)
    }
    (body as (Composer, Int) -> Unit)(composer, changed and 1)
}

/** homeActionKey with the composer passed by hand: one key a composition, sent with the carousel's play action. */
@Suppress("UNCHECKED_CAST")
fun rememberSelectionKey(composer: Composer): String {
    val body: @Composable () -> String = { homeActionKey() }
    return (body as (Composer, Int) -> String)(composer, 0)
}

/** The page count of the wrapping carousels: the first page is put in its middle, so it scrolls either way. */
class PageCountLambda(private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = 10000
}

/** The carousel's page change: the item shown (page modulo the items) goes to [onIndexChange] when it differs from [index]. */
class PageChangeEffect(
    private val pagerState: PagerState,
    private val index: Int,
    private val onIndexChange: (Any?) -> Unit,
    private val items: List<*>,
    private val frame: Any?,
    private val kind: Int,
) : Function2<Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        val body: suspend () -> Unit = {
            val page = pagerState.currentPage % items.size
            if (page != index) onIndexChange(page)
        }
        return (body as (Any?) -> Any?)(continuation)
    }
}

/** The carousel's play button: [onPlay] with the item and the selection key. */
class PlayClickAction(
    private val onPlay: (Any?, Any?, Any?) -> Unit,
    private val item: AnimeItem,
    private val selectionKey: String,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() = onPlay(item, selectionKey, null)
}

/**
 * The selected item of HomeScreenKt.SelectedItemRow: its banner, [height] dp high; a tap opens it ([onDetail]), its
 * action plays it ([onPlay] with [selectionKey]).
 */
class SelectedItemContent(
    private val isActive: Boolean,
    private val items: List<*>,
    private val onPlay: (Any?, Any?, Any?) -> Unit,
    private val onIndexChange: (Any?) -> Unit,
    private val onDetail: (Any?) -> Unit,
    private val height: Float,
    private val selectedIndex: MutableState<Any?>,
    private val selectionKey: String,
) : kotlin.jvm.functions.Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        val item = items[currentIndex(selectedIndex)] as AnimeItem
        val body: @Composable () -> Unit = {
            Box(Modifier.fillMaxWidth().height(height.dp)) {
                ItemBannerCard(item, onClick = { onDetail(item) }, onItemAction = { onPlay(item, selectionKey, null) })
            }
        }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer as Composer, 0)
        return Unit
    }
}

/** Restart lambda of HomeScreenKt.SelectedItemRow. */
class SelectedItemRestartLambda(
    private val items: List<*>,
    private val onIndexChange: (Any?) -> Unit,
    private val onPlay: (Any?, Any?, Any?) -> Unit,
    private val onDetail: (Any?) -> Unit,
    private val isActive: Boolean,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) =
        SelectedItemRow(items, onIndexChange, onPlay, onDetail, isActive, composer, g1.t_2.L(changed or 1))
}

/** WatchScreen with the composer passed by hand: the watch route's body (HomeScreenLambda kind 1). */
@Suppress("UNCHECKED_CAST")
fun WatchScreenCall(
    animeId: String, episodeNumber: Int, server: String?, lang: String?, offlinePath: String?, offlineTitle: String?, resumeAt: Double?,
    standaloneTitle: String?, viewModel: app.comments.WatchViewModel, isPremium: Boolean, onEpisodeAction: Function0<*>, onBack: Function0<*>,
    composer: Composer, changed: Int,
) {
    val body: @Composable () -> Unit = {
        app.comments.WatchScreen(animeId, episodeNumber, server, lang, offlinePath, offlineTitle, resumeAt, standaloneTitle, viewModel, isPremium,
            { onEpisodeAction() }, { onBack() })
    }
    (body as (Composer, Int) -> Unit)(composer, changed and 1)
}
