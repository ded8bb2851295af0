/*
 * Renders one extension entry inside an animated visibility block and passes navigator-bound
 * callbacks down to ExtensionItem. Each call works out visibility from the expanded flag and the
 * current route. It then builds five zero-argument callbacks that close over the navigator and
 * caches them in consecutive composer slots. The remember steps must run in the same order on
 * every composition, because each rememberedValue call reads the next slot.
 */
package app.settings

import app.extensions.ExtensionSource

internal class AnimatedTabBarContent(
    private val navigator: ExtensionSource,
    private val expanded: Boolean,
    private val visibleRoutes: Set<String>,
    private val currentRoute: String?,
    private val tabState: w.a2_2,
    private val onSelect: (ExtensionSource) -> Unit,
    private val onDismiss: (ExtensionSource) -> Unit,
    private val reference: (ExtensionSource) -> Unit,
    private val onOpen: (ExtensionSource) -> Unit,
    private val onClose: (ExtensionSource) -> Unit,
    private val onBack: (ExtensionSource) -> Unit,
) : kotlin.jvm.functions.Function3<androidx.compose.animation.AnimatedVisibilityScope, androidx.compose.runtime.Composer, Int, Unit> {

    override operator fun invoke(scope: androidx.compose.animation.AnimatedVisibilityScope, composer: androidx.compose.runtime.Composer, index: Int) {
        // Visible when expanded or when the current route is listed: expanded false, currentRoute
        // "a" and visibleRoutes {"a"} give true, and a null route is visible only when expanded.
        val visible = expanded || currentRoute in visibleRoutes

        // Each callback is remembered and rebuilt only when its handler or the navigator changes.
        val selectChanged = composer.changed(onSelect) or composer.changed(navigator)
        var selectAction = composer.rememberedValue()
        // Empty marks a slot that was never written, so the first composition always builds the
        // lambda.
        if (selectChanged || selectAction === androidx.compose.runtime.Composer.Empty) {
            selectAction = { onSelect(navigator) }
            composer.updateRememberedValue(selectAction)
        }
        // The slot holds Any?, so the cast recovers the function type stored just above.
        val selectCallback = selectAction as () -> Unit

        // Uses or rather than ||, so both changed calls run on every composition and the
        // composer's recorded values stay in step.
        val dismissChanged = composer.changed(onDismiss) or composer.changed(navigator)
        var dismissAction = composer.rememberedValue()
        if (dismissChanged || dismissAction === androidx.compose.runtime.Composer.Empty) {
            dismissAction = { onDismiss(navigator) }
            composer.updateRememberedValue(dismissAction)
        }
        val dismissCallback = dismissAction as () -> Unit

        val referenceChanged = composer.changed(reference) or composer.changed(navigator)
        var referenceAction = composer.rememberedValue()
        if (referenceChanged || referenceAction === androidx.compose.runtime.Composer.Empty) {
            referenceAction = { reference(navigator) }
            composer.updateRememberedValue(referenceAction)
        }
        val referenceCallback = referenceAction as () -> Unit

        val openChanged = composer.changed(onOpen) or composer.changed(navigator)
        var openAction = composer.rememberedValue()
        if (openChanged || openAction === androidx.compose.runtime.Composer.Empty) {
            openAction = { onOpen(navigator) }
            composer.updateRememberedValue(openAction)
        }
        val openCallback = openAction as () -> Unit

        val closeChanged = composer.changed(onClose) or composer.changed(navigator)
        var closeAction = composer.rememberedValue()
        if (closeChanged || closeAction === androidx.compose.runtime.Composer.Empty) {
            closeAction = { onClose(navigator) }
            composer.updateRememberedValue(closeAction)
        }
        val closeCallback = closeAction as () -> Unit

        // onBack is passed as is, so it is the only handler ExtensionItem gets that still takes
        // the navigator itself.
        ExtensionItem(navigator, visible, tabState, selectCallback, dismissCallback, referenceCallback, openCallback, closeCallback, onBack, composer, 0)
    }
}
