/*
 * Lays out the anime details screen in one of three forms, picked from the box scope it receives:
 * a tablet layout when ColorHolder.isTablet() is true, else a wide layout when the comparison of
 * scope.c() against 1024 is non-negative, else a compact one. Each branch reads the current
 * DetailsUiState from uiState, builds or reuses callback objects around the view model, the
 * details and the caller's state holders, and passes them to the matching DetailsScreenKt
 * function. After the layout, a non-null trailerUrl value adds PosterActions, whose dismiss action
 * wraps that same holder. The holders belong to the caller; this class reads their values and
 * hands them to actions but never assigns them.
 */
package app.ui5

import app.chat.UiActionHandler
import browse.StateSetter
import com.gallavex.belvirel.data.models.AnimeDetails
import app.cast.ColorHolder
import app.snapshot.w2
import home.StateClearAction
import titles.TitleLanguage
import g1.R
import g1.U
import g1.X
import g1.c
import g1.d0
import g1.g
import g1.i
import g1.n0
import g1.q
import r3.a
import c0.c
import yj.a

/** Box-with-constraints content for the details screen. */
class DetailsBoxLambda(
    @JvmField val details: AnimeDetails,
    @JvmField val onBack: ok.a_2,
    @JvmField val viewModel: AnimeDetailViewModel,
    @JvmField val onItemSelected: ok.k,
    @JvmField val enabled: Boolean,
    @JvmField val onPrimaryAction: ok.a_2,
    @JvmField val onSecondaryAction: ok.a_2,
    @JvmField val onValueSelected: ok.k,
    @JvmField val onTertiaryAction: ok.a_2,
    @JvmField val uiState: g1.z0_2<Any?>,
    @JvmField val primarySelection: g1.z0_2<Any?>,
    @JvmField val secondarySelection: g1.z0_2<Any?>,
    @JvmField val tertiarySelection: g1.z0_2<Any?>,
    @JvmField val trailerUrl: g1.z0_2<Any?>,
    toggleState: g1.z0_2<Any?>,
    @JvmField val primaryDialogState: g1.z0_2<Any?>,
    @JvmField val secondaryDialogState: g1.z0_2<Any?>,
    @JvmField val expandedState: g1.z0_2<Any?>,
) : kotlin.jvm.functions.Function3<Any?, Any?, Any?, Any?> {
    /**
     * The constructor takes toggleState as a g1.z0_2 and stores it typed as w2<*>. Every layout
     * reads its value as Boolean, so a holder with any other value type throws ClassCastException
     * during composition.
     */
    @JvmField
    val toggleState: w2<*> = toggleState

    /**
     * The three arguments are the box scope, the composer and an Int of change bits, in that
     * order; a wrong type in any slot fails at its cast.
     */
    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        val scope = o as c0.x_2
        val composer = o1 as g1.s_2
        var dirty = o2 as Int
        // When the scope's two-bit field (mask 6) is still zero, it is filled in: 4 if
        // composer.g(scope) is true, otherwise 2.
        if ((dirty and 6) == 0) {
            dirty = dirty or (if (composer.g(scope)) 4 else 2)
        }
        // Example: dirty = 2 gives 2 and 0x13 = 2, which is not 18, so true is passed; dirty = 18
        // gives 18 and 0x13 = 18, so false is passed. When composer.U returns false, no layout is
        // built and only composer.X() runs.
        if (composer.U(dirty and 1, (dirty and 0x13) != 18)) {
            // isWide only matters outside the tablet path, because isTablet is tested first.
            val isWide = r3.f.a(scope.c(), 1024) >= 0
            val isTablet = ColorHolder.isTablet()
            val state: w2<*> = uiState
            val empty: g1.g_2 = g1.n_2.a
            // A tablet device always gets the tablet layout, even when isWide is also true.
            if (isTablet) {
                // Each of the three branches opens with composer.d0 and its own integer and closes
                // with composer.q(false), so exactly one pair runs per pass.
                composer.d0(1909847575)
                val value = state.value as DetailsUiState
                val viewModelChanged = composer.i(viewModel)
                var onViewModelAction = composer.R()
                // The object from composer.R() is reused unless the view model check reports a
                // change or the object is the g1.n_2.a sentinel. In either of those cases a new
                // ViewModelAction is built and handed to composer.n0. Every callback below follows
                // the same pattern.
                if (viewModelChanged || onViewModelAction === empty) {
                    onViewModelAction = ViewModelAction(viewModel, 0)
                    composer.n0(onViewModelAction)
                }
                val viewModelActionCallback = onViewModelAction as ok.k
                // details is checked again for each callback because each callback is guarded by
                // its own check.
                val detailsChanged = composer.i(details)
                var onSelect = composer.R()
                if (detailsChanged || onSelect === empty) {
                    // The last argument differs per layout: SlugAction and SlugIntAction get 1
                    // here, 2 in the wide layout and 0 in the compact one. ViewModelAction gets 0,
                    // 2 and 1 respectively.
                    onSelect = SlugAction(details, primarySelection, secondarySelection, tertiarySelection, 1)
                    composer.n0(onSelect)
                }
                val onSelectAction = onSelect as ok.a_2
                val detailsChangedAgain = composer.i(details)
                var onSelectValue = composer.R()
                if (detailsChangedAgain || onSelectValue === empty) {
                    val action = SlugIntAction(details, primarySelection, secondarySelection, tertiarySelection, 1)
                    composer.n0(action)
                    onSelectValue = action
                }
                val onSelectValueAction = onSelectValue as ok.k
                var onOpenTrailer = composer.R()
                // This callback is guarded only by the sentinel check, so it is built on the first
                // pass and kept afterwards, whatever trailerUrl holds.
                if (onOpenTrailer === empty) {
                    onOpenTrailer = StateSetter(trailerUrl, 28)
                    composer.n0(onOpenTrailer)
                }
                // The tablet layout receives none of the dialog callbacks or caller-supplied
                // actions such as onItemSelected or enabled.
                DetailsScreenKt.DetailsContent(
                    details, value, onBack, viewModelActionCallback, onSelectAction, onSelectValueAction,
                    onOpenTrailer as ok.k, toggleState.value as Boolean, composer, 1572864
                )
                composer.q(false)
            } else {
                if (isWide) {
                    // The wide layout forwards the caller's onItemSelected, enabled,
                    // onPrimaryAction, onSecondaryAction, onValueSelected and onTertiaryAction
                    // unchanged, next to the callbacks built here.
                    composer.d0(1910452106)
                    val value = state.value as DetailsUiState
                    val viewModelChanged = composer.i(viewModel)
                    var onViewModelAction = composer.R()
                    if (viewModelChanged || onViewModelAction === empty) {
                        onViewModelAction = ViewModelAction(viewModel, 2)
                        composer.n0(onViewModelAction)
                    }
                    val viewModelActionCallback = onViewModelAction as ok.k
                    val detailsChanged = composer.i(details)
                    var onSelect = composer.R()
                    if (detailsChanged || onSelect === empty) {
                        onSelect = SlugAction(details, primarySelection, secondarySelection, tertiarySelection, 2)
                        composer.n0(onSelect)
                    }
                    val onSelectAction = onSelect as ok.a_2
                    val detailsChangedAgain = composer.i(details)
                    var onSelectValue = composer.R()
                    if (detailsChangedAgain || onSelectValue === empty) {
                        val action = SlugIntAction(details, primarySelection, secondarySelection, tertiarySelection, 2)
                        composer.n0(action)
                        onSelectValue = action
                    }
                    val onSelectValueAction = onSelectValue as ok.k
                    // In this layout only the primary dialog holder is wrapped in StateSetter; the
                    // secondary dialog and trailer holders use StateUpdater. The compact layout
                    // uses StateSetter for all three.
                    var onPrimaryDialog = composer.R()
                    if (onPrimaryDialog === empty) {
                        onPrimaryDialog = StateSetter(primaryDialogState, 29)
                        composer.n0(onPrimaryDialog)
                    }
                    val onPrimaryDialogAction = onPrimaryDialog as ok.k
                    var onSecondaryDialog = composer.R()
                    if (onSecondaryDialog === empty) {
                        onSecondaryDialog = StateUpdater(secondaryDialogState, 0)
                        composer.n0(onSecondaryDialog)
                    }
                    val onSecondaryDialogAction = onSecondaryDialog as ok.k
                    var onOpenTrailer = composer.R()
                    if (onOpenTrailer === empty) {
                        onOpenTrailer = StateUpdater(trailerUrl, 1)
                        composer.n0(onOpenTrailer)
                    }
                    val onOpenTrailerAction = onOpenTrailer as ok.k
                    val toggled = toggleState.value as Boolean
                    // ViewModelCallback gets variant 0 here. The compact layout builds two of
                    // them, with 1 and 2, each guarded by its own view model check.
                    val viewModelChangedAgain = composer.i(viewModel)
                    var onViewModelCallback = composer.R()
                    if (viewModelChangedAgain || onViewModelCallback === empty) {
                        onViewModelCallback = ViewModelCallback(viewModel, 0)
                        composer.n0(onViewModelCallback)
                    }
                    val viewModelCallback = onViewModelCallback as ok.a_2
                    DetailsScreenKt.WideDetailsContent(
                        details, value, viewModelActionCallback, onSelectAction, onSelectValueAction, onItemSelected,
                        onPrimaryDialogAction, onSecondaryDialogAction, enabled, onPrimaryAction, onSecondaryAction,
                        onValueSelected, onTertiaryAction, onBack, onOpenTrailerAction, toggled, viewModelCallback,
                        composer, 14155776
                    )
                    composer.q(false)
                } else {
                    // Only the compact layout reads expandedState and passes the expanded flag and
                    // a UiActionHandler to its content.
                    composer.d0(1911588690)
                    val value = state.value as DetailsUiState
                    val expanded = expandedState.value as Boolean
                    // The non-short-circuit or makes composer.g(state) and composer.i(viewModel)
                    // both run on every pass; with || the second check would be skipped whenever
                    // the first one is true.
                    val expandChanged = composer.g(state) or composer.i(viewModel)
                    var onUiAction = composer.R()
                    if (expandChanged || onUiAction === empty) {
                        // The handler is given both the expandedState holder and the uiState
                        // holder, so it is rebuilt when either the state holder or the view model
                        // changes.
                        onUiAction = UiActionHandler(15, viewModel, expandedState, state)
                        composer.n0(onUiAction)
                    }
                    val uiActionCallback = onUiAction as ok.k
                    val viewModelChanged = composer.i(viewModel)
                    var onViewModelAction = composer.R()
                    if (viewModelChanged || onViewModelAction === empty) {
                        onViewModelAction = ViewModelAction(viewModel, 1)
                        composer.n0(onViewModelAction)
                    }
                    val viewModelActionCallback = onViewModelAction as ok.k
                    val detailsChanged = composer.i(details)
                    var onSelect = composer.R()
                    if (detailsChanged || onSelect === empty) {
                        onSelect = SlugAction(details, primarySelection, secondarySelection, tertiarySelection, 0)
                        composer.n0(onSelect)
                    }
                    val onSelectAction = onSelect as ok.a_2
                    val detailsChangedAgain = composer.i(details)
                    var onSelectValue = composer.R()
                    if (detailsChangedAgain || onSelectValue === empty) {
                        val action = SlugIntAction(details, primarySelection, secondarySelection, tertiarySelection, 0)
                        composer.n0(action)
                        onSelectValue = action
                    }
                    val onSelectValueAction = onSelectValue as ok.k
                    var onPrimaryDialog = composer.R()
                    if (onPrimaryDialog === empty) {
                        onPrimaryDialog = StateSetter(primaryDialogState, 25)
                        composer.n0(onPrimaryDialog)
                    }
                    val onPrimaryDialogAction = onPrimaryDialog as ok.k
                    var onSecondaryDialog = composer.R()
                    if (onSecondaryDialog === empty) {
                        onSecondaryDialog = StateSetter(secondaryDialogState, 26)
                        composer.n0(onSecondaryDialog)
                    }
                    val onSecondaryDialogAction = onSecondaryDialog as ok.k
                    var onOpenTrailer = composer.R()
                    if (onOpenTrailer === empty) {
                        onOpenTrailer = StateSetter(trailerUrl, 27)
                        composer.n0(onOpenTrailer)
                    }
                    val onOpenTrailerAction = onOpenTrailer as ok.k
                    val toggled = toggleState.value as Boolean
                    val viewModelChangedAgain = composer.i(viewModel)
                    var onViewModelCallback = composer.R()
                    if (viewModelChangedAgain || onViewModelCallback === empty) {
                        onViewModelCallback = ViewModelCallback(viewModel, 1)
                        composer.n0(onViewModelCallback)
                    }
                    val viewModelCallback = onViewModelCallback as ok.a_2
                    // A separate check guards the second callback, so each callback decides on its
                    // own whether it is rebuilt.
                    val viewModelChangedLast = composer.i(viewModel)
                    var onSecondViewModelCallback = composer.R()
                    if (viewModelChangedLast || onSecondViewModelCallback === empty) {
                        onSecondViewModelCallback = ViewModelCallback(viewModel, 2)
                        composer.n0(onSecondViewModelCallback)
                    }
                    DetailsScreenKt.CompactDetailsContent(
                        details, value, expanded, uiActionCallback, onBack, viewModelActionCallback, onSelectAction,
                        onSelectValueAction, onItemSelected, onPrimaryDialogAction, onSecondaryDialogAction, enabled,
                        onPrimaryAction, onSecondaryAction, onValueSelected, onOpenTrailerAction, toggled,
                        viewModelCallback, onSecondViewModelCallback as ok.a_2, composer, 805306368
                    )
                    composer.q(false)
                }
            }
            // The trailer part runs after whichever layout was chosen. A holder value that is not
            // a String or null throws at this cast.
            val trailer = trailerUrl.value as String?
            if (trailer == null) {
                composer.d0(1913128583)
                composer.q(false)
            } else {
                composer.d0(1913128584)
                val titleLanguageLocal: g1.d0_2<*> = TitleLanguage.LocalTitleLanguage
                // The title comes from TitleLanguage.displayTitle applied to details.title, not
                // from details.title directly.
                val title: String = TitleLanguage.displayTitle(details.title, composer)
                var onDismiss = composer.R()
                if (onDismiss === empty) {
                    // The dismiss action is built once around trailerUrl, the same holder whose
                    // value decided that this branch runs.
                    onDismiss = StateClearAction(trailerUrl, 10)
                    composer.n0(onDismiss)
                }
                DetailsScreenKt.PosterActions(trailer, title, onDismiss as ok.a_2, composer, 384)
                composer.q(false)
            }
        } else {
            composer.X()
        }
        return yj.b0_2.a
    }
}
