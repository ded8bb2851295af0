/*
 * Renders the search results area as a composable lambda, and switchIndex picks one of two bodies.
 * Index 0 fills the available space with a BoxWithConstraints and passes it a copy of this class
 * with index 1 that carries the same view model, grid state and callbacks. That copy reads the
 * measured maxWidth to choose compact or wide grid settings, then reads uiState to show either
 * RetryErrorState or a LazyGrid. Both bodies use the composer's changed flags to skip work. The
 * callbacks they pass down are cached with rememberedValue so they survive recomposition.
 */
package search

import callbacks.ViewModelCallback
import app.ui.compose.DetailsScreenLambda
import errors.RetryErrorState
import grids.GridLayouts
import lambdas.ComposableLambda
import app.ui.layout.AlignmentHolder
import app.ui.layout.CardElevation
import layout.ConstraintsScope
import layout.ContainerScope
import app.ui.layout.PaddingModifiers
import app.ui.layout.SizeModifiers
import compose.lazy.layout.CountSlots
import lazygrid.GridScrollState
import compose.lazy.layout.MinSizeSlots
import app.snapshot.ComposeEmptyHolder
import app.snapshot.Composer
import runtime.State
import anime.ui.LocalizedStrings
import streaming.ModifierCompanion
import units.Dimensions
import app.snapshot.end
import app.snapshot.shouldExecute

/**
 * Composable body of the search results. Index 0 wraps the content in a constraints box,
 * any other index lays out either the offline retry view or the results grid.
 */
class SearchResultsContent(
    val viewModel: SearchViewModel,
    val gridState: GridScrollState,
    val onRetry: () -> Unit,
    val uiState: State<*>,
    val onItemClick: LocalizedStrings,
    val onKeywordChange: (String) -> Unit,
    val switchIndex: Int,
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        when (switchIndex) {
            0 -> {
                val unused = scopeArg as ContainerScope
                val composer: Composer = composerArg as Composer
                var dirty = changedArg as Int
                // The body runs unless the changed flags, masked with 0x11, equal 16; in that case
                // skipToGroupEnd keeps the previous output instead.
                if (composer.shouldExecute(dirty and 1, (dirty and 0x11) != 16)) {
                    // The nested instance has index 1, so when BoxWithConstraints invokes it with
                    // its ConstraintsScope, the else branch below runs.
                    PaddingModifiers.BoxWithConstraints(
                        SizeModifiers.fill(ModifierCompanion.INSTANCE, 1.0f),
                        null,
                        o1.j_2.c(
                            958665799,
                            SearchResultsContent(
                                viewModel,
                                gridState,
                                onRetry,
                                uiState,
                                onItemClick,
                                onKeywordChange,
                                1,
                            ),
                            composer,
                        ),
                        composer,
                        3078,
                        6,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            else -> {
                val scope = scopeArg as ConstraintsScope
                val composer = composerArg as Composer
                var dirty = changedArg as Int
                // If the caller set neither bit 2 nor bit 4, the scope's status is unknown, so the
                // composer is asked directly: 4 when composer.changed(scope) is true, 2 when it is
                // not.
                if (dirty and 6 == 0) {
                    dirty = dirty or (if (composer.changed(scope)) 4 else 2)
                }
                // The body is skipped only when the masked flags equal 18, meaning 0x10 is set,
                // bit 1 is clear and the scope is marked unchanged (2). A scope marked 4 gives 20
                // or 21 and always recomposes.
                if (composer.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
                    // Below 800 the grid uses three fixed columns and tighter spacing.
                    val isCompact =
                        Dimensions.compare(scope.maxWidth, 800f) < 0
                    // For example, a maxWidth of 600 gives three fixed columns, padding 12,
                    // spacing 12 and height 156. A maxWidth of 1024 gives columns at least 160
                    // wide, padding 24, spacing 16 and height 100.
                    val gridCells =
                        if (isCompact) CountSlots(
                            3,
                        ) else MinSizeSlots(160f)
                    val f_cardPadding = if (isCompact) 12.0f else 24.0f
                    val f_cardSpacing = if (isCompact) 12.0f else 16.0f
                    val searchUiState = uiState.value as SearchUiState
                    // The retry view appears only when the state is offline and holds no results;
                    // offline with results already loaded still shows the grid.
                    if (searchUiState.isOffline && (uiState.value as SearchUiState).results.isEmpty()) {
                        // Each branch opens a replace group under its own key and closes it with
                        // end(false), which keeps the two layouts apart in the composer; dropping
                        // either call leaves the groups unbalanced.
                        composer.startReplaceGroup(-1919334000)
                        val isInvalidated: Boolean = composer.changedInstance(viewModel)
                        var remembered = composer.rememberedValue()
                        // The retry callback is built once and reused, and it is rebuilt only when
                        // a different viewModel instance arrives or nothing has been stored yet.
                        if (isInvalidated || remembered === ComposeEmptyHolder.Empty) {
                            remembered = ViewModelCallback(viewModel, 2)
                            composer.updateRememberedValue(remembered)
                        }
                        RetryErrorState(
                            remembered as () -> Unit,
                            (uiState.value as SearchUiState).isLoading,
                            null,
                            composer,
                            0,
                            4,
                        )
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(-1919052427)
                        val modifier = SizeModifiers.fill(ModifierCompanion.INSTANCE, 1.0f)
                        val height = if (isCompact) 156.0f else 100.0f
                        // CardElevation gets f_cardPadding in its first and third slots, 8 in the
                        // second and the height last: 12, 8, 12, 156 when compact, and 24, 8, 24,
                        // 100 otherwise.
                        val elevation = CardElevation(
                            f_cardPadding,
                            8.0f,
                            f_cardPadding,
                            height,
                        )
                        // Both gaps come from the same f_cardSpacing, so rows and columns are
                        // spaced equally in either mode.
                        val columnSpacing = AlignmentHolder.spaced(f_cardSpacing)
                        val rowSpacing = AlignmentHolder.spaced(f_cardSpacing)
                        // The non-short-circuit or makes every changed() call run and record its
                        // input on each pass, even after an earlier one has returned true;
                        // short-circuiting would skip those records.
                        val isInvalidated2 = composer.changed(onRetry) or
                            composer.changed(uiState) or
                            composer.changedInstance(viewModel) or
                            composer.changed(onItemClick) or
                            composer.changed(onKeywordChange)
                        var gridContent = composer.rememberedValue()
                        // gridState is not a key here because DetailsScreenLambda does not capture
                        // it; it goes straight to LazyGrid instead.
                        if (isInvalidated2 || gridContent === ComposeEmptyHolder.Empty) {
                            gridContent = DetailsScreenLambda(
                                onRetry,
                                viewModel,
                                uiState,
                                onItemClick,
                                onKeywordChange,
                                5,
                            )
                            composer.updateRememberedValue(gridContent)
                        }
                        GridLayouts.LazyGrid(
                            gridCells,
                            modifier,
                            gridState,
                            elevation,
                            rowSpacing,
                            columnSpacing,
                            null,
                            false,
                            null,
                            gridContent as Function1<*, *>,
                            composer,
                            48,
                            912,
                        )
                        composer.end(false)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
