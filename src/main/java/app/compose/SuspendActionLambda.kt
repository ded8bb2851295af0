/*
 * Runs one of eight coroutine bodies. It reads arg1, arg2, arg3 and initialFlag in the layout that
 * the chosen constructor fixes. The bodies animate a float to 1 or 0, run per-item jobs in
 * parallel, prepare an image off the main thread, end or emit a press, spin the game wheel and
 * update its state, and add or remove server keys in stored preferences. Types 1 and 6 can only be
 * built through the generic constructor. Any type above 6 runs the delayed-press branch.
 */
package app.compose

import android.net.Uri
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState
import androidx.datastore.preferences.core.edit
import com.gallavex.belvirel.data.models.BffGameStatus
import app.games.GameViewModel
import image.PreparedImage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import media.ImagePrepareLambda
import repository.ServerSetEditLambda
import app.settings.SettingsViewModel

// Coroutine bodies selected by [type]; each secondary constructor sets up one of them.
class SuspendActionLambda private constructor(
    val type: Int,
    @JvmField val arg1: Any?,
    @JvmField val arg2: Any?,
    val initialFlag: Boolean,
    val arg3: Any?
) : suspend (CoroutineScope) -> Unit {

    /**
     * Type 7 puts the source in arg1, the press in arg2 and the modifier that will keep the press
     * in arg3.
     */
    constructor(
        interactionSource: MutableInteractionSource,
        press: PressInteraction.Press,
        flag: Boolean,
        modifier: w.e_2
    ) : this(7, interactionSource, press, flag, modifier)

    /**
     * Type 5 sets only arg3 and the flag, and the flag goes straight to spinWheel.
     */
    constructor(viewModel: GameViewModel, useFreeSpin: Boolean) : this(5, null, null, useFreeSpin, viewModel)

    /**
     * Type 4 uses success to choose Release over Cancel when the stored press is ended.
     */
    constructor(
        pressedInteraction: MutableState<PressInteraction.Press?>,
        success: Boolean,
        interactionSource: MutableInteractionSource?
    ) : this(4, null, pressedInteraction, success, interactionSource)

    /**
     * Used for types 1 and 6: target goes to arg2, key goes to arg3, and arg1 stays null.
     */
    constructor(target: Any?, key: String, flag: Boolean, type: Int) : this(type, null, target, flag, key)

    /**
     * Type 3 carries memoryEfficient as initialFlag into ImagePrepareLambda.
     */
    constructor(
        onPrepared: (PreparedImage) -> Unit,
        onError: (String) -> Unit,
        uri: Uri,
        memoryEfficient: Boolean
    ) : this(3, onPrepared, onError, memoryEfficient, uri)

    /**
     * Type 0 uses visible to pick the target value, 1f when true and 0f when false.
     */
    constructor(
        animatable: Animatable<Float, AnimationVector1D>,
        visible: Boolean,
        spec: AnimationSpec<Float>,
        onComplete: () -> Unit
    ) : this(0, animatable, spec, visible, onComplete)

    /**
     * With type 2, snapFirst set to true restarts the animation from 0f.
     */
    constructor(
        snapFirst: Boolean,
        state: g0.a0_2,
        spec: AnimationSpec<Float>,
        alignment: e2.b_2
    ) : this(2, state, spec, snapFirst, alignment)

    override suspend fun invoke(p1: CoroutineScope) {
        val scope = p1
        when (type) {
            0 -> {
                val animatable = arg1 as Animatable<Float, AnimationVector1D>
                val spec = arg2 as AnimationSpec<Float>
                val onComplete = arg3 as () -> Unit
                animatable.animateTo(if (initialFlag) 1.0f else 0.0f, spec)
                // onComplete runs only after animateTo returns normally, and a cancelled animation
                // throws out of animateTo before reaching this line.
                onComplete.invoke()
            }
            1 -> {
                val items = arg2 as List<*>
                val providerId = arg3 as String
                val isDub = initialFlag
                // An async child is started for every item before any is awaited, so the items run
                // concurrently. awaitAll fails as soon as any child fails, and it returns at once
                // for an empty list.
                val deferred = items.map { scope.async(block = SuspendItemLambda(it, providerId, isDub, null, 2)) }
                deferred.awaitAll()
            }
            2 -> {
                val state = arg1 as g0.a0_2
                try {
                    if (initialFlag) {
                        state.p.snapTo(0.0f)
                    }
                    state.p.animateTo(1.0f, arg2 as AnimationSpec<Float>, block = g0.x_2(arg3 as e2.b_2, state, 0))
                } finally {
                    // The finally block runs state.d(false) whether the animation finishes, throws
                    // or is cancelled.
                    state.d(false)
                }
            }
            3 -> {
                val callback = arg1 as (PreparedImage) -> Unit
                val error = arg2 as (String) -> Unit
                // The work runs on Dispatchers.IO and resumes on the caller's dispatcher, so each
                // callback is invoked there. A null result sends the fixed error message.
                val ingestResult = withContext(Dispatchers.IO, ImagePrepareLambda(arg3 as Uri, initialFlag, null, 1)) as PreparedImage?
                if (ingestResult != null) callback.invoke(ingestResult)
                else error.invoke("Could not prepare that image (convert failed or file too large)")
            }
            4 -> {
                val ref = arg2 as MutableState<PressInteraction.Press?>
                // With no stored press there is nothing to end, so the body returns without
                // emitting anything.
                val press = ref.value ?: return
                val interactionSource = arg3 as MutableInteractionSource?
                val updated: Interaction = if (initialFlag) PressInteraction.Release(press) else PressInteraction.Cancel(press)
                if (interactionSource != null) {
                    interactionSource.emit(updated)
                }
                // The stored press is cleared even when interactionSource is null, so a later call
                // finds nothing to end.
                ref.value = null
            }
            5 -> {
                val viewModel = arg3 as GameViewModel
                val result = viewModel.repository.spinWheel(initialFlag)
                val error = result.exceptionOrNull()
                if (error != null) {
                    // On failure only the error is shown, and the return skips
                    // setSpinEnabled(true) at the end.
                    viewModel.showError(error.message)
                    return
                }
                val content = result.getOrThrow()
                val state = viewModel.currentState()
                val value = viewModel.currentState().status
                var response: BffGameStatus? = null
                // Coins come from the spin result. Using the free spin clears canFreeWheel; a paid
                // spin keeps the current value. With no status yet, status becomes null.
                if (value != null) {
                    val coins = content.coins
                    var canFreeWheel = false
                    if (!initialFlag) {
                        val game = viewModel.currentState().status
                        if (game != null) {
                            canFreeWheel = game.canFreeWheel
                        }
                    }
                    response = value.copy(coins, canFreeWheel)
                }
                // Any error is cleared and the spin result is stored in wheel, which is the value
                // compared after the delay.
                viewModel.setState(state.copy(status = response, error = null, wheel = content))
                delay(2300L)
                // Only show the prize text if no newer spin replaced this one meanwhile.
                if (viewModel.currentState().wheel == content) {
                    viewModel.setState(
                        viewModel.currentState().copy(
                            message = if (content.prize > 0) "+${content.prize} Berries" else "No prize this spin"
                        )
                    )
                }
                // Spinning is re-enabled whether or not the message was set.
                viewModel.setSpinEnabled(true)
            }
            6 -> {
                val serverId = arg3 as String
                val viewModel = arg2 as SettingsViewModel
                val preferences = viewModel.preferences
                val info = viewModel.uiState.value.servers.firstOrNull { ln.x_2.p0(it.id, serverId, true) }
                // Keys are lower-cased, and a server of type sub_dub also gets a -dub key, so
                // "Alpha" yields alpha and alpha-dub. If no server matches, only the base key is
                // used.
                val keys = buildSet {
                    add(serverId.lowercase())
                    if (info?.type == "sub_dub") {
                        add(serverId.lowercase() + "-dub")
                    }
                }
                // first() takes one snapshot of the stored keys. Then initialFlag true removes
                // each key and false adds it, and a duplicate add leaves the set unchanged.
                val set = preferences.serverKeys.first().toMutableSet()
                for (key in keys) {
                    if (initialFlag) set.remove(key) else set.add(key)
                }
                // The whole edited set is handed to ServerSetEditLambda inside dataStore.edit.
                preferences.dataStore.edit(ServerSetEditLambda(set, null, 1))
            }
            else -> {
                val modifier = arg3 as w.e_2
                val press = arg2 as PressInteraction.Press
                // delay can be cancelled, so a coroutine cancelled during the wait emits nothing
                // and stores nothing.
                delay(w.y_2.a)
                (arg1 as MutableInteractionSource).emit(press)
                // initialFlag chooses which of the modifier's two fields keeps the emitted press.
                if (initialFlag) modifier.W = press else modifier.S = press
            }
        }
    }
}
