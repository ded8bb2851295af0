/*
 * Provides the content for several list rows and navigation destinations from one class: kind
 * picks the branch, and first and second carry that branch's inputs. Kinds 0 to 2 each draw one
 * entry of an indexed list: a server choice, a grid card or a search result card. They read the
 * index from o2 and the change bits from o4. Kinds 3 to 8 each pair a view model with an e8.a0_2
 * controller, wrap the controller in navigation callbacks and call one screen function. Any other
 * kind reaches the else branch, which also reads an e8.j_2 value from o2. The casts at the top of
 * each branch fix the types the caller must supply for that kind.
 */
package app.ui5

import app.ui5.RouteScreens as AnnouncementComponents
import app.announcements.AnnouncementsViewModel
import browse.AnimeComposablesState
import app.ui.layout.j2_2
import app.compose.t8_2
import app.ui5.RouteScreens as AnimeComposablesKt
import app.ui5.RouteScreens as CatalogScreenKt
import latest.HomeListState as CatalogViewModel
import app.ui5.RouteScreens as AiChatScreenKt
import ai.chat.AiChatViewModel
import com.gallavex.belvirel.data.models.AnimeItem
import com.gallavex.belvirel.data.models.ServerInfo
import app.update.UpdateState as EntryUiState
import app.update.UpdateViewModel as EntryViewModel
import app.snapshot.w2
import app.ui5.RouteScreens as HomeScreenKt
import app.home.HomeViewModel
import app.home.ItemClickAction
import navigation.BundleArgs
import app.navigation2.InfoRouteHandler as NavigateAction
import navigation.NavigateRouteAction
import app.ui5.RouteScreens as SettingsScreenKt
import search.SearchUiState
import servers.ServerSelectAction
import settings.NavigateToRouteAction
import settings.NavigateWithArgumentsAction
import app.settings.SettingsViewModel
import app.ui5.RouteScreens as SetupScreenKt
import w2g.Root2GetherViewModel as SetupViewModel
import app.ui5.RouteScreens as EntryScreenKt
import app.theme.ColorTokens
import typography.ContextElements
import g1.R
import g1.S
import g1.T
import g1.U
import g1.X
import g1.e
import g1.g
import g1.g0
import g1.i
import g1.l
import g1.m
import g1.n0
import g1.q
import g1.q0
import yj.a
import ok.m
import androidx.compose.runtime.CompositionLocalMap

/** Lambda wrapper for composable content, selected by [kind]. */
class ScreenContentLambda(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : kotlin.jvm.functions.Function4<Any?, Any?, Any?, Any?, Any?> {
    /**
     * A mismatch between kind and the types of first, second or the arguments fails with
     * ClassCastException at the branch's casts.
     */
    override fun invoke(o1: Any?, o2: Any?, o3: Any?, o4: Any?): Any? {
        when (kind) {
            0 -> {
                // For kind 0, first is the server list and second is a holder with the selected
                // server id.
                val servers = first as List<*>
                val selectedServerId: w2<*> = second as g1.z0_2<Any?>
                val index = o2 as Int
                val composer = o3 as g1.s_2
                var dirty = o4 as Int
                // When the index's field (mask 0x30) is still zero, it becomes 32 if
                // composer.e(index) is true, otherwise 16.
                if ((dirty and 0x30) == 0) {
                    dirty = dirty or (if (composer.e(index)) 32 else 16)
                }
                // Example: dirty = 16 gives 16 and 0x91 = 16, not 144, so the row is drawn; dirty
                // = 144 passes false, and only composer.X() runs.
                if (composer.U(dirty and 1, (dirty and 0x91) != 144)) {
                    val info = servers[index] as ServerInfo
                    // selected compares info.id with the holder's value, cast to String?. While
                    // the holder holds null, a server with a non-null id is not selected.
                    val selected = info.id == (selectedServerId.value as String?)
                    val shape: k0.d_2 = k0.e_2.a(8)
                    // The selected row gets ColorTokens.accent() behind it; every other row gets
                    // ColorTokens.text().
                    val background: u1.r_2 = w.l_2.g(
                        y1.g_2.c(u1.o_2.b, shape),
                        if (selected) ColorTokens.accent() else ColorTokens.text(),
                        b2.d0_2.b
                    )
                    // Remembered callbacks are recreated only when their inputs change
                    val infoChanged = composer.g(info)
                    var onSelect = composer.R()
                    if (infoChanged || onSelect === g1.n_2.a) {
                        // ServerSelectAction receives both the row's info and the selection
                        // holder, and it is rebuilt when info changes.
                        onSelect = ServerSelectAction(15, info, selectedServerId)
                        composer.n0(onSelect)
                    }
                    val modifier: u1.r_2 = c0.c_2.B(w.l_2.l(background, false, null, onSelect as ok.a_2, 15), 16, 10)
                    // Box node emitted inline: measure policy, locals, key hash and modifier are set on the node
                    val measurePolicy: s2.p0_2 = c0.p_2.d(u1.c_2.v, false)
                    val keyHash = composer.T.hashCode()
                    val localMap: CompositionLocalMap = composer.m()
                    val materialized: u1.r_2 = u1.a_2.c(composer, modifier)
                    val factory: u2.f = u2.g_2.b
                    composer.g0()
                    if (composer.S) {
                        composer.l(factory)
                    } else {
                        composer.q0()
                    }
                    g1.t_2.H(composer, measurePolicy, u2.g_2.f_2)
                    g1.t_2.H(composer, localMap, u2.g_2.e)
                    g1.t_2.y(composer, keyHash, u2.g_2.g)
                    g1.t_2.D(composer, u2.g_2.h)
                    g1.t_2.H(composer, materialized, u2.g_2.d)
                    // The label shows info.displayName at font size 13, in ColorTokens.border()
                    // when selected and ColorTokens.textDim() otherwise.
                    t8_2.b(
                        info.displayName, null, if (selected) ColorTokens.border() else ColorTokens.textDim(),
                        ContextElements.fontSize(13), j3.v_2.z, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        composer, 199680, 0, 131026
                    )
                    composer.q(true)
                } else {
                    composer.X()
                }
                return yj.b0_2.a
            }
            1 -> {
                val contentState = first as AnimeComposablesState
                val onOpen = second as ok.k
                val index = o2 as Int
                val composer = o3 as g1.s_2
                var dirty = o4 as Int
                if ((dirty and 0x30) == 0) {
                    dirty = dirty or (if (composer.e(index)) 32 else 16)
                }
                if (composer.U(dirty and 1, (dirty and 0x91) != 144)) {
                    // index must be below grid's size; an index outside that range makes the List
                    // access throw IndexOutOfBoundsException.
                    val item = contentState.grid[index] as AnimeItem
                    val modifier: u1.r_2 = j2_2.g(u1.o_2.b, 1.0F)
                    // or runs both checks on every pass, so the click action is rebuilt when
                    // either onOpen or the item changes.
                    val changed = composer.g(onOpen) or composer.i(item)
                    var onClick = composer.R()
                    if (changed || onClick === g1.n_2.a) {
                        // ItemClickAction gets variant 9 here and 12 for search results; apart
                        // from that and the item's source, kinds 1 and 2 build identical cards.
                        onClick = ItemClickAction(onOpen, item, 9)
                        composer.n0(onClick)
                    }
                    AnimeComposablesKt.AnimeCard(
                        item, modifier, null, false, false, true, false, onClick as ok.a_2, composer, 196656, 92
                    )
                } else {
                    composer.X()
                }
                return yj.b0_2.a
            }
            2 -> {
                val contentState = first as SearchUiState
                val onOpen = second as ok.k
                val index = o2 as Int
                val composer = o3 as g1.s_2
                var dirty = o4 as Int
                if ((dirty and 0x30) == 0) {
                    dirty = dirty or (if (composer.e(index)) 32 else 16)
                }
                if (composer.U(dirty and 1, (dirty and 0x91) != 144)) {
                    // Same indexing rule as kind 1: index must be below results' size.
                    val item = contentState.results[index] as AnimeItem
                    val modifier: u1.r_2 = j2_2.g(u1.o_2.b, 1.0F)
                    val changed = composer.g(onOpen) or composer.i(item)
                    var onClick = composer.R()
                    if (changed || onClick === g1.n_2.a) {
                        onClick = ItemClickAction(onOpen, item, 12)
                        composer.n0(onClick)
                    }
                    AnimeComposablesKt.AnimeCard(
                        item, modifier, null, false, false, true, false, onClick as ok.a_2, composer, 196656, 92
                    )
                } else {
                    composer.X()
                }
                return yj.b0_2.a
            }
            // Kinds 3 to 8 do not consult the change bits or composer.U, so their screen function
            // is called on every invocation, and o2 and o4 are not read.
            3 -> {
                val viewModel = first as CatalogViewModel
                val navController = second as e8.a0_2
                val composer = o3 as g1.s_2
                val empty: g1.g_2 = g1.n_2.a
                // Each navigation callback has its own controller check, so a new controller
                // rebuilds both callbacks.
                val controllerChanged = composer.i(navController)
                var onOpen = composer.R()
                if (controllerChanged || onOpen === empty) {
                    onOpen = NavigateAction(navController, 6)
                    composer.n0(onOpen)
                }
                val onOpenAction = onOpen as ok.k
                val controllerChangedAgain = composer.i(navController)
                var onBack = composer.R()
                if (controllerChangedAgain || onBack === empty) {
                    // The back action is an e8.l_2 around the controller, with an integer that
                    // differs per kind: 25 here, then 22, 20, 27, 21 and 26 for kinds 4 to 8.
                    onBack = e8.l_2(navController, 25)
                    composer.n0(onBack)
                }
                CatalogScreenKt.PackCatalogScreen(viewModel, onOpenAction, onBack as ok.a_2, composer, 0)
            }
            4 -> {
                val viewModel = first as HomeViewModel
                val navController = second as e8.a0_2
                val composer = o3 as g1.s_2
                val empty: g1.g_2 = g1.n_2.a
                val controllerChanged = composer.i(navController)
                var onOpen = composer.R()
                if (controllerChanged || onOpen === empty) {
                    // This callback is cast to ok.p_2 rather than ok.k, which matches the type
                    // QueueScreen expects for its open action.
                    onOpen = NavigateRouteAction(2, navController)
                    composer.n0(onOpen)
                }
                val onOpenAction = onOpen as ok.p_2
                val controllerChangedAgain = composer.i(navController)
                var onDismiss = composer.R()
                if (controllerChangedAgain || onDismiss === empty) {
                    onDismiss = e8.l_2(navController, 22)
                    composer.n0(onDismiss)
                }
                HomeScreenKt.QueueScreen(viewModel, onOpenAction, onDismiss as ok.a_2, composer, 0)
            }
            5 -> {
                val viewModel = first as SettingsViewModel
                val navController = second as e8.a0_2
                val composer = o3 as g1.s_2
                val controllerChanged = composer.i(navController)
                var onBack = composer.R()
                if (controllerChanged || onBack === g1.n_2.a) {
                    onBack = e8.l_2(navController, 20)
                    composer.n0(onBack)
                }
                SettingsScreenKt.SettingsScreen(viewModel, onBack as ok.a_2, composer, 0)
            }
            6 -> {
                val viewModel = first as AnnouncementsViewModel
                val navController = second as e8.a0_2
                val composer = o3 as g1.s_2
                val controllerChanged = composer.i(navController)
                var onBack = composer.R()
                if (controllerChanged || onBack === g1.n_2.a) {
                    onBack = e8.l_2(navController, 27)
                    composer.n0(onBack)
                }
                AnnouncementComponents.ComposerScreen(viewModel, onBack as ok.a_2, composer, 0)
            }
            7 -> {
                val viewModel = first as AiChatViewModel
                val navController = second as e8.a0_2
                val composer = o3 as g1.s_2
                val empty: g1.g_2 = g1.n_2.a
                val controllerChanged = composer.i(navController)
                var onBack = composer.R()
                if (controllerChanged || onBack === empty) {
                    onBack = e8.l_2(navController, 21)
                    composer.n0(onBack)
                }
                val onBackAction = onBack as ok.a_2
                val controllerChangedAgain = composer.i(navController)
                var onOpenAnime = composer.R()
                if (controllerChangedAgain || onOpenAnime === empty) {
                    // NavigateAction gets 4 here and 6 in the catalog kind, so both kinds share
                    // one class with different variants.
                    onOpenAnime = NavigateAction(navController, 4)
                    composer.n0(onOpenAnime)
                }
                AiChatScreenKt.AiChatScreen(viewModel, onBackAction, onOpenAnime as ok.k, composer, 0)
            }
            8 -> {
                val viewModel = first as SetupViewModel
                val navController = second as e8.a0_2
                val composer = o3 as g1.s_2
                val empty: g1.g_2 = g1.n_2.a
                val controllerChanged = composer.i(navController)
                var onDownload = composer.R()
                if (controllerChanged || onDownload === empty) {
                    // The setup screen receives this action cast to Function2 rather than one of
                    // the ok callback types.
                    onDownload = NavigateWithArgumentsAction(9, navController)
                    composer.n0(onDownload)
                }
                val onDownloadAction = onDownload as Function2<*, *, *>
                val controllerChangedAgain = composer.i(navController)
                var onDismiss = composer.R()
                if (controllerChangedAgain || onDismiss === empty) {
                    onDismiss = e8.l_2(navController, 26)
                    composer.n0(onDismiss)
                }
                SetupScreenKt.SettingsContent(viewModel, onDownloadAction, onDismiss as ok.a_2, composer, 0)
            }
            else -> {
                // Every kind outside 0 to 8, negative values included, lands here.
                val viewModel = first as EntryViewModel
                val navController = second as e8.a0_2
                val entry = o2 as e8.j_2
                val composer = o3 as g1.s_2
                // The "next" argument is read from entry.y.f(); a null result selects the home
                // route instead.
                val next: String? = BundleArgs.getBundleString("next", entry.y.f())
                // Route to open afterwards: the "next" argument with "_" as path separator, else home
                val route: String = if (next != null) {
                    ln.x_2.t0(next, "_", "/", false)
                } else {
                    "home?" + zj.n_2.T(ArrayList<Any?>(), "&", null, null, null, 62)
                }
                // The state is read from viewModel.updateState through g1.t_2.o on every pass, so
                // the screen always gets the latest value.
                val state = g1.t_2.o(viewModel.updateState, composer).value as EntryUiState
                // route is part of the change key, so a different "next" argument rebuilds
                // onContinue, even when the controller is the same.
                val changed = composer.i(navController) or composer.g(route)
                val empty: g1.g_2 = g1.n_2.a
                var onContinue = composer.R()
                if (changed || onContinue === empty) {
                    onContinue = NavigateToRouteAction(8, navController, route)
                    composer.n0(onContinue)
                }
                val onContinueAction = onContinue as ok.a_2
                var onSkip = composer.R()
                // onSkip has no change key: it is built on the first pass and reused afterwards.
                if (onSkip === empty) {
                    onSkip = com.elvarex.cloudstream3.extractors.helper.a_2(10)
                    composer.n0(onSkip)
                }
                EntryScreenKt.DetailsScreen(state, onContinueAction, onSkip as ok.a_2, composer, 384)
            }
        }
        // Kinds 0 to 2 return early, so this shared return serves kinds 3 to 8 and the else
        // branch.
        return yj.b0_2.a
    }
}
