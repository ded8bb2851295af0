/*
 * Supplies the body of a tab's animated content. When invoked with the scope, the target NavTab,
 * the composer and change flags, it reads the current home and settings states and builds or
 * reuses three callbacks stored in the composer's remembered slots. It then hands those callbacks,
 * with the constructor's other values, to AnimeListComponents.twoPaneLayout. The type field picks
 * one of two branches: 0 takes the first and every other value takes the second, and the branches
 * differ only in the integer arguments given to the three callback objects. The callbacks are read
 * from slots in a fixed order, so each composition must call them in the same sequence.
 */
package app.home

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.analytics.AmplitudeAnalytics
import app.animelist.LlmViewModel
import app.animelist.StateToggleAction
import app.animelist.ValueSetter
import app.media.MediaAdapter
import app.settings.LlmWorkspaceViewModel
import app.settings.SettingsUiState

/**
 * Content of the tab AnimatedContent. Both variants show the same two-pane layout and
 * differ only in the callbacks they remember.
 */
public class AnimatedTabContent(
    val isAnimating: AppContainer,
    val tabs: MediaAdapter,
    val media: LlmViewModel,
    val safety: AmplitudeAnalytics,
    val repos: LlmWorkspaceViewModel,
    val throwableValue: (Any?) -> Unit,
    val mediaState: (Any?, Any?) -> Unit,
    val actionLink: (Any?, Any?, Any?) -> Unit,
    val iconUrl: () -> Unit,
    val maxLineHeight: () -> Unit,
    val finishAction: () -> Unit,
    val scrollOpacityProgress: MutableState<Any?>,
    val showSurface: () -> Unit,
    val bylinePuck: () -> Unit,
    val currentFormBundle: MutableState<HomeUiState>,
    val brief: MutableState<Any?>,
    val layered: MutableState<Any?>,
    val confirmedCriticalMatters: MutableState<Any?>,
    val settingsState: MutableState<SettingsUiState>,
    val type: Int
) : Function4<AnimatedContentScope, NavTab, Composer, Int, Unit> {

    /**
     * Only tab, composer and the shifted intValue come from the caller; every other argument to
     * the layout is a constructor field, and scope is not used at all.
     */
    override fun invoke(scope: AnimatedContentScope, tab: NavTab, composer: Composer, intValue: Int) {
        when (type) {
            0 -> {
                val navigationState = currentFormBundle.value

                // rememberedValue reads the next positional slot, so the toggle, setter and
                // dismiss blocks must keep this order; reordering them would hand each block the
                // object cached for another and make the casts below fail.
                var toggle = composer.rememberedValue()
                // Built only while the slot is still empty, so it keeps the brief state object
                // seen on the first composition even if a later instance is passed in.
                if (toggle == Composer.Empty) {
                    toggle = StateToggleAction(brief, 24)
                    composer.updateRememberedValue(toggle)
                }
                val onShowToast = toggle as () -> Unit

                var setter = composer.rememberedValue()
                if (setter == Composer.Empty) {
                    setter = ValueSetter(layered, 24)
                    composer.updateRememberedValue(setter)
                }
                val onError = setter as (Any?) -> Unit

                val adapter = tabs
                // Uses or instead of || so both checks run; each one records its value in the
                // composer, and skipping one would shift later slots. The dismiss object is
                // rebuilt whenever the adapter instance or scrollOpacityProgress differs from the
                // previous composition.
                val composed = composer.changedInstance(adapter) or composer.changed(scrollOpacityProgress)
                var dismiss = composer.rememberedValue()
                if (composed || dismiss == Composer.Empty) {
                    dismiss = PrimaryToastProcessor(adapter, scrollOpacityProgress, confirmedCriticalMatters, 1)
                    composer.updateRememberedValue(dismiss)
                }
                val onDismiss = dismiss as () -> Unit

                val settings = settingsState.value

                // intValue shr 3 and 14 parses as (intValue shr 3) and 14. For example, intValue
                // 48 shifts to 6, and 6 and 14 stays 6, so only bits 1 to 3 of the shifted flags
                // reach the layout.
                AnimeListComponents.twoPaneLayout(
                    tab,
                    navigationState,
                    isAnimating,
                    adapter,
                    media,
                    safety,
                    repos,
                    throwableValue,
                    mediaState,
                    actionLink,
                    onShowToast,
                    iconUrl,
                    onError,
                    maxLineHeight,
                    finishAction,
                    onDismiss,
                    showSurface,
                    bylinePuck,
                    settings,
                    composer,
                    intValue shr 3 and 14
                )
            }
            else -> {
                // Any type other than 0 lands here, including negative values.
                val navigationState = currentFormBundle.value

                var toggle = composer.rememberedValue()
                if (toggle == Composer.Empty) {
                    toggle = StateToggleAction(brief, 27)
                    composer.updateRememberedValue(toggle)
                }
                val onShowToast = toggle as () -> Unit

                var setter = composer.rememberedValue()
                if (setter == Composer.Empty) {
                    setter = ValueSetter(layered, 20)
                    composer.updateRememberedValue(setter)
                }
                val onError = setter as (Any?) -> Unit

                val adapter = tabs
                val composed = composer.changedInstance(adapter) or composer.changed(scrollOpacityProgress)
                var dismiss = composer.rememberedValue()
                if (composed || dismiss == Composer.Empty) {
                    dismiss = PrimaryToastProcessor(adapter, scrollOpacityProgress, confirmedCriticalMatters, 0)
                    composer.updateRememberedValue(dismiss)
                }
                val onDismiss = dismiss as () -> Unit

                val settings = settingsState.value

                AnimeListComponents.twoPaneLayout(
                    tab,
                    navigationState,
                    isAnimating,
                    adapter,
                    media,
                    safety,
                    repos,
                    throwableValue,
                    mediaState,
                    actionLink,
                    onShowToast,
                    iconUrl,
                    onError,
                    maxLineHeight,
                    finishAction,
                    onDismiss,
                    showSurface,
                    bylinePuck,
                    settings,
                    composer,
                    intValue shr 3 and 14
                )
            }
        }
    }
}
