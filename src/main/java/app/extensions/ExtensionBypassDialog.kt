// The Cloudflare-bypass composables of ExtensionHelpers.kt (the button and the dialog that asks for the
// page to open), kept apart so the engine helpers build; this file waits (pending-sources.txt) for the
// R8-merged lambda hub it names (app.ui.layout.LambdaInvoker; ScreenSlotLambda is built) and for
// this part's ScreenContent/ScreenContentLambda/ScreenActionLambda.
package app.extensions

import app.animelist.ScreenSlotLambda
import app.animelist.UiLambdaDispatcher
import app.compose.ButtonComposable
import app.compose.ComposableLambdaInstance
import app.compose.ComposableLambdas
import app.snapshot.ComposeEmptyHolder
import app.snapshot.ComposerHandle
import app.snapshot.MutableState2
import app.snapshot.StateFactory
import app.ui.layout.LambdaInvoker
import app.ui.layout.ModifierCompanion
import app.ui.layout.ShapeFactory
import app.ui.layout.SizeModifiers
import app.snapshot.shouldExecute

val bypassIconContent = ComposableLambdaInstance(1278968799, ScreenSlotLambda(3), false)
val bypassTitleContent = ComposableLambdaInstance(-463981522, ScreenSlotLambda(4), false)
val bypassSubtitleContent = ComposableLambdaInstance(1807358195, UiLambdaDispatcher(6), false)
val bypassActionContent = ComposableLambdaInstance(554303172, UiLambdaDispatcher(7), false)
val bypassFooterContent = ComposableLambdaInstance(2089699842, UiLambdaDispatcher(8), false)
val bypassHeaderContent = ComposableLambdaInstance(-424213476, ScreenSlotLambda(5), false)
val bypassDefaultContent = ComposableLambdaInstance(-1733724590, ScreenSlotLambda(6), false)

fun BypassButton(onBypass: () -> Unit, composer: ComposerHandle, i: Int) {
    composer.startRestartGroup(773421956)
    val flags = (if (composer.changed(onBypass)) 4 else 2) or i
    if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
        val buttonFlags = (flags and 14) or 48
        ButtonComposable.button(
                onBypass,
                SizeModifiers.fillMaxWidth(ModifierCompanion.INSTANCE, 1.0f),
                false,
                ShapeFactory.roundedCorners(12),
                null,
                null,
                null,
                bypassDefaultContent,
                composer,
                buttonFlags or 805306368,
                500
        )
    } else {
        composer.skipToGroupEnd()
    }
    val scope = composer.endRestartGroup() ?: return
    scope.observer = ScreenContentLambda(onBypass, i, 1)
}

fun BypassDialog(onDismiss: () -> Unit, onBypass: (String) -> Unit, composer: ComposerHandle, i: Int) {
    val remembered: Any
    composer.startRestartGroup(-116485209)
    val flags = i or (if (composer.changed(onBypass)) 32 else 16)
    if (composer.shouldExecute(flags and 1, (flags and 19) != 18)) {
        // On the first pass the slot holds the empty marker, so the state is created and stored.
        // Later passes reuse it, and the typed URL survives recomposition.
        val rememberedValue = composer.rememberedValue()
        if (rememberedValue == ComposeEmptyHolder.empty) {
            remembered = StateFactory.mutableStateOf(app.chat.ApiConfig.url("https://allanime.to"))
            composer.updateRememberedValue(remembered)
        } else {
            remembered = rememberedValue
        }
        val urlState = remembered as MutableState2<Any?>
        val confirmContent = ComposableLambdas.rememberLambda(-990549009, LambdaInvoker(2, onBypass, urlState), composer)
        val dismissContent = ComposableLambdas.rememberLambda(408404593, ScreenContentLambda(0, onDismiss), composer)
        val bodyContent = ComposableLambdas.rememberLambda(359351348, ScreenContent(urlState, 0), composer)
        ButtonComposable.dialog(
                onDismiss,
                confirmContent,
                null,
                dismissContent,
                bypassSubtitleContent,
                bodyContent,
                null,
                0L,
                0L,
                0L,
                0L,
                0.0f,
                null,
                composer,
                1772598,
                0,
                16276
        )
    } else {
        composer.skipToGroupEnd()
    }
    val scope = composer.endRestartGroup() ?: return
    scope.observer = ScreenActionLambda(onDismiss, onBypass, i, 0)
}
