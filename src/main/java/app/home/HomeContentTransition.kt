/*
 * Chooses what the home body shows from the loading flag and HomeUiState, and emits one of four
 * groups of content into the composer. Loading takes priority and shows an indicator in a
 * full-size box. Otherwise, an error with no items shows ErrorScreens.errorScreen, and a notice
 * with no items shows the notice text and a button. Every other case renders
 * AnimeListComponents.homeContent, using settings read from screenState. Each branch opens with
 * composer.d0 and its own integer. The view-model callbacks it needs are held through composer.R
 * and composer.n0, so they are rebuilt only when the view model changes.
 */
package app.home

import app.common.ErrorScreens
import app.settings.SettingsUiState
import app.settings.SettingsViewModel
import app.theme.ThemeColors
import g1.R
import g1.S
import g1.T
import g1.d0
import g1.g0
import g1.i
import g1.l
import g1.m
import g1.n0
import g1.q
import g1.q0
import yj.a
import ok.m
import ok.t

/**
 * The callback fields are passed unchanged to homeContent. Only navigator is wrapped: into
 * HomeViewModelAction objects with codes 1, 2 and 3, and into one io.ktor.utils.io.i0_2 built with
 * 13.
 */
class HomeContentTransition(
    val uiState: HomeUiState,
    val navigator: HomeViewModel,
    val screenState: SettingsViewModel,
    val onItemClick: ok.k,
    val onSelect: ok.p_2,
    val onRetry: ok.k,
    val onRefresh: ok.a_2,
    val onBack: ok.a_2,
    val onMore: ok.a_2,
    val onCancel: ok.a_2,
    val onDismiss: ok.a_2,
) : kotlin.jvm.functions.Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(
        target: Any?,
        loading: Any?,
        c: Any?,
        flags: Any?,
    ): Any? {
        // While loading is true, uiState is not read at all, so a stale error or notice never
        // shows over the indicator.
        val isLoading = loading as Boolean
        val composer = c as g1.s_2
        val alignment = u1.c_2.v
        val modifier = u1.o_2.b
        if (isLoading) {
            composer.d0(-1819550710)
            val fillSize = c0.j2_2.e(modifier, 1.0f)
            val measurePolicy = c0.p_2.d(alignment, false)
            val keyHash = composer.T.hashCode()
            val locals = composer.m()
            val materialized = u1.a_2.c(composer, fillSize)
            val factory = u2.g_2.b
            // Box layout node, emitted inline.
            composer.g0()
            if (composer.S) {
                composer.l(factory)
            } else {
                composer.q0()
            }
            g1.t_2.H(composer, measurePolicy, u2.g_2.f_2)
            g1.t_2.H(composer, locals, u2.g_2.e)
            g1.t_2.y(composer, keyHash, u2.g_2.g)
            g1.t_2.D(composer, u2.g_2.h)
            g1.t_2.H(composer, materialized, u2.g_2.d)
            c1.q5_2.b(3, 0, 384, 25, ThemeColors.accent(), 0L, composer, null)
            composer.q(true)
            // The first q(true) pairs with the box's g0, and q(false) pairs with the composer.d0
            // that opened this branch.
            composer.q(false)
        } else {
            val state = uiState
            val hasError = state.hasError
            val items = state.items
            val viewModel = navigator
            val empty = g1.n_2.a
            // The error check comes before the notice check, but both need an empty item list.
            // With hasError true and three items, the state falls through to homeContent, so
            // loaded items stay visible.
            if (hasError && items.isEmpty()) {
                composer.d0(-1819540429)
                val changedViewModel = composer.i(viewModel)
                var retry = composer.R()
                // A new HomeViewModelAction is built and handed to composer.n0 only when
                // composer.i reports a change for viewModel or composer.R returns g1.n_2.a.
                // Otherwise the object returned by composer.R is reused.
                if (changedViewModel || retry === empty) {
                    retry = HomeViewModelAction(viewModel, 1)
                    composer.n0(retry)
                }
                // Retry here is the HomeViewModelAction with code 1, not the onRetry field, which
                // only goes to homeContent.
                ErrorScreens.errorScreen(retry as ok.a_2, state.errorMessage, null, composer, 0, 4)
                composer.q(false)
            } else if (state.notice != null && items.isEmpty()) {
                composer.d0(-1819529888)
                val fillSize = c0.j2_2.e(modifier, 1.0f)
                val measurePolicy = c0.p_2.d(alignment, false)
                val keyHash = composer.T.hashCode()
                val locals = composer.m()
                val materialized = u1.a_2.c(composer, fillSize)
                val factory = u2.g_2.b
                // Box layout node, emitted inline.
                composer.g0()
                if (composer.S) {
                    composer.l(factory)
                } else {
                    composer.q0()
                }
                val setMeasurePolicy = u2.g_2.f_2
                g1.t_2.H(composer, measurePolicy, setMeasurePolicy)
                val setLocals = u2.g_2.e
                g1.t_2.H(composer, locals, setLocals)
                val setKeyHash = u2.g_2.g
                g1.t_2.y(composer, keyHash, setKeyHash)
                val applyKeyHash = u2.g_2.h
                g1.t_2.D(composer, applyKeyHash)
                val setModifier = u2.g_2.d
                g1.t_2.H(composer, materialized, setModifier)
                // Column layout node inside the box.
                val centered = u1.c_2.E
                // The column uses c0.i_2.h(16.0f) for its arrangement and u1.c_2.E as its
                // alignment, with 54 passed as it stands.
                val columnPolicy = c0.y_2.a(c0.i_2.h(16.0f), centered, composer, 54)
                val columnKeyHash = composer.T.hashCode()
                val columnLocals = composer.m()
                val columnModifier = u1.a_2.c(composer, modifier)
                composer.g0()
                if (composer.S) {
                    composer.l(factory)
                } else {
                    composer.q0()
                }
                g1.t_2.H(composer, columnPolicy, setMeasurePolicy)
                g1.t_2.H(composer, columnLocals, setLocals)
                v1.n_2.o(columnKeyHash, composer, setKeyHash, composer, applyKeyHash)
                g1.t_2.H(composer, columnModifier, setModifier)
                // state.notice is non-null here because of the branch condition. It is drawn in
                // the secondary text color along with q3.k(3).
                c1.t8_2.b(
                    state.notice, null, ThemeColors.secondaryText(), 0L, null, null, 0L, null, q3.k(3), 0L, 0,
                    false, 0, 0, null, composer, 0, 0, 130554
                )
                val changedViewModel = composer.i(viewModel)
                var action = composer.R()
                if (changedViewModel || action === empty) {
                    // Code 2 separates this button action from the retry action (1) and the
                    // homeContent action (3), all three built on the same view model.
                    action = HomeViewModelAction(viewModel, 2)
                    composer.n0(action)
                }
                c1.s5_2.b(
                    action as ok.a_2, null, false, null,
                    c1.g0_2.a(ThemeColors.accent(), 0L, 0L, 0L, composer, 14), null, null, null,
                    AnimeListComponents.buttonContent, composer, 805306368, 494
                )
                v1.n_2.t(composer, true, true, false)
            } else {
                composer.d0(-569879270)
                // g1.t_2.o reads screenState.state through the composer. settings.value is cast to
                // SettingsUiState once for each of the three fields.
                val settings = g1.t_2.o(screenState.state, composer)
                val primaryEnabled = (settings.value as SettingsUiState).primaryEnabled
                val secondaryEnabled = (settings.value as SettingsUiState).secondaryEnabled
                val label = (settings.value as SettingsUiState).label
                val changedViewModel = composer.i(viewModel)
                var action = composer.R()
                if (changedViewModel || action === empty) {
                    action = HomeViewModelAction(viewModel, 3)
                    composer.n0(action)
                }
                // A second composer.i and composer.R pair, called after the action's pair, holds
                // the callback separately from the action.
                val changedForCallback = composer.i(viewModel)
                var callback = composer.R()
                if (changedForCallback || callback === empty) {
                    callback = io.ktor.utils.io.i0_2(13, viewModel)
                    composer.n0(callback)
                }
                // homeContent receives the whole state plus the three settings fields, the code-3
                // action, and the callback cast to ok.k, in the order of its parameters.
                AnimeListComponents.homeContent(
                    state,
                    onItemClick,
                    onSelect,
                    onRetry,
                    primaryEnabled,
                    secondaryEnabled,
                    label,
                    action as ok.a_2,
                    onRefresh,
                    onBack,
                    onMore,
                    onCancel,
                    onDismiss,
                    callback as ok.k,
                    composer,
                    0,
                )
                composer.q(false)
            }
        }
        return yj.b0_2.a
    }
}
