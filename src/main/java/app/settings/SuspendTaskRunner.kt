/*
 * Runs one-off pieces of suspendable work for callers: saving settings to a preferences DataStore
 * and updating the settings UI state, frame-paced loops for a blinking cursor and for
 * repositioning a popup, forwarding flows to collectors, and feeding gesture and input channels.
 * The class holds no state of its own. Each method gets the objects it works on as parameters, so
 * the caller owns the scopes and decides when to cancel. The long-running loops stop only when
 * their scope or job is cancelled, and they clean up in finally blocks. Failed layout saves and
 * sticker purchases are written into UI state instead of being thrown.
 */
package app.settings

import android.view.View
import android.view.textclassifier.TextClassifier
import androidx.compose.foundation.MutatePriority
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.withFrameMillis
import androidx.compose.ui.platform.withInfiniteAnimationFrameNanos
import androidx.datastore.preferences.core.edit
import app.chat.CommentService
import app.chat.CompositionLoad
import app.chat.LayoutConfigEdit
import app.chat.SettingEdit
import app.chat.SideTask
import app.chat.StatePredicate
import app.chat.StringSettingEdit
import app.chat3.HomeUiState
import app.chat3.HomeViewModel
import app.comments.WatchViewModel
import app.flows.ForwardingCollector
import app.gestures.MutateBlock
import app.input.GestureBlock
import app.mappers.toSticker
import app.player.PlayerOption
import app.player.SubtitleOption
import app.security.BiometricPrompter
import app.servers.ServerOption
import app.watch.WatchInfoViewModel
import com.gallavex.belvirel.R
import com.gallavex.belvirel.data.models.LayoutConfig
import com.gallavex.belvirel.data.models.Sticker
import com.gallavex.belvirel.data.models.WatchInfoResponse
import com.gallavex.belvirel.data.models.collapseToBaseServerPriority
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class SuspendTaskRunner {

    /**
     * The edited priority is normalised once and then written to the in-memory cache, the
     * persistent store and savedServerPriority, so all three hold the same value. The UI state is
     * updated last, so serverPriorityEdited is cleared only after the store save has returned. If
     * the save throws, the edited flag stays set and no status message appears.
     */
    suspend fun saveServerPriority(viewModel: SettingsViewModel) {
        val state = viewModel.uiState
        val priority = collapseToBaseServerPriority(state.value.serverPriority)
        val watch = viewModel.watchViewModel
        watch.serverPriorityCache.set(priority)
        watch.serverPriorityStore.save(priority)
        viewModel.savedServerPriority = priority
        state.update { it.copy(statusMessage = "Server priority saved", serverPriorityEdited = false) }
    }

    suspend fun saveServerOption(viewModel: SettingsViewModel, option: ServerOption) {
        viewModel.settingsRepository.dataStore.edit(StringSettingEdit(option.key, 3, null))
    }

    suspend fun saveLayoutConfig(viewModel: SettingsViewModel, layout: LayoutConfig) {
        val state = viewModel.uiState
        // CancellationException is rethrown so that cancelling the caller still cancels. Any other
        // exception becomes layoutSaveError, with "save failed" used when the message is null. A
        // successful save clears an earlier error.
        try {
            viewModel.settingsRepository.dataStore.edit(LayoutConfigEdit(layout, null, 1))
            state.update { it.copy(layoutSaveError = null) }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            state.update { it.copy(layoutSaveError = e.message ?: "save failed") }
        }
    }

    suspend fun savePlayerOption(viewModel: SettingsViewModel, option: PlayerOption) {
        viewModel.settingsRepository.dataStore.edit(SettingEdit(option, null, 2))
    }

    suspend fun saveSubtitleOption(viewModel: SettingsViewModel, option: SubtitleOption) {
        viewModel.settingsRepository.dataStore.edit(SettingEdit(option, null, 3))
    }

    /**
     * Waits for the next frame before reading the flow. When source.i() yields null the method
     * returns without collecting, otherwise it stays suspended for as long as the flow keeps
     * collecting.
     */
    suspend fun collectAfterFrame(source: u0.a_2, target: u0.i_2) {
        withFrameMillis(u.q1_2(26))
        val flow = source.i() ?: return
        flow.collect(ForwardingCollector(7, target))
    }

    /**
     * Cancelling and joining the previous job first keeps two blink loops from writing to the
     * cursor at the same time. The cursor is set to 1f at once. When cursor.a is false it stays at
     * 1f until cancellation. The finally block writes 0f on any exit, so a cancelled cursor always
     * ends at 0f.
     */
    suspend fun blinkCursor(previousJob: Job?, cursor: u0.f) {
        previousJob?.cancelAndJoin()
        try {
            cursor.c.i(1f)
            if (!cursor.a) awaitCancellation()
            // Toggles visibility every 500 ms until cancelled.
            while (true) {
                delay(500L)
                cursor.c.i(0f)
                delay(500L)
                cursor.c.i(1f)
            }
        } finally {
            cursor.c.i(0f)
        }
    }

    suspend fun awaitInput(node: u0.k, listener: u.d0_2): Nothing = v2.d2_2.a(node, listener)

    suspend fun runWithTarget(node: u3.n_2, target: a2.c_2) {
        z0.b_2.a(node, b1.a_2(26, target))
    }

    /**
     * Never resumes normally and only ends by cancellation. Before suspending it calls b() on the
     * request and stores a new object in service.b. The cancellation handler receives both session
     * and view.
     */
    suspend fun holdTextSession(session: v2.r1_2, view: v2.o0_2): Nothing =
        suspendCancellableCoroutine<Nothing> { continuation ->
            val service = view.s
            val request = service.a
            request.b()
            service.b.set(k3.b0_2(service, request))
            continuation.invokeOnCancellation(b2.p_2(18, session, view))
        }

    /**
     * Suspends until the recomposer's u flow emits a value that matches the predicate. The finally
     * block also runs on cancellation. It clears the composition-context tag only if the view
     * still points at this recomposer, so a view that was tagged with a different recomposer in
     * the meantime keeps its tag.
     */
    suspend fun awaitRecomposerEnd(recomposer: g1.y1_2, view: View) {
        try {
            recomposer.u.first(StatePredicate(2, null, 6))
        } finally {
            if (v2.v2_2.b(view) == recomposer) {
                view.setTag(R.id.androidx_compose_ui_view_composition_context, null)
            }
        }
    }

    /**
     * Declared Nothing because collecting a SharedFlow never completes on its own. It ends only
     * through cancellation or an exception.
     */
    suspend fun forwardFlow(flow: SharedFlow<Any?>, target: v2.x1_2): Nothing =
        flow.collect(ForwardingCollector(8, target))

    /**
     * On each animation frame, popup.C's screen location is written into the reused array popup.S.
     * popup.m() is called only when x or y differs from the values left in that array. Frames
     * where the popup is detached skip the measurement, so the comparison is against the last
     * attached frame. Every iteration still waits for a frame, even those that end early.
     */
    suspend fun pollPopupPosition(scope: CoroutineScope, popup: v3.y_2) {
        while (scope.isActive) {
            withInfiniteAnimationFrameNanos(v3.c_2.u)
            val location = popup.S
            if (!popup.isAttachedToWindow) continue
            val previousX = location[0]
            val previousY = location[1]
            popup.C.getLocationOnScreen(location)
            if (previousX == location[0] && previousY == location[1]) continue
            popup.m()
        }
    }

    /**
     * The load runs on Dispatchers.IO. Success goes to result.c and any failure other than
     * cancellation goes to result.d, wrapped with a message. Cancellation is rethrown so it is not
     * reported as a load failure.
     */
    suspend fun loadComposition(result: vh.m_2, spec: vh.o_2) {
        try {
            val composition = withContext(Dispatchers.IO, CompositionLoad(spec, null, 21)) as vh.i_2
            result.c(composition)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            result.d(dc.n_2("Composition failed to load", e))
        }
    }

    suspend fun emitInteraction(source: a0.k, interaction: a0.h) {
        source.a(interaction)
    }

    suspend fun emitInteraction(source: a0.k, interaction: a0.i_2) {
        source.a(interaction)
    }

    /**
     * Returns null without running block when there is no classifier.
     */
    suspend fun withClassifier(classifier: TextClassifier?, block: suspend (TextClassifier) -> Any?): Any? =
        if (classifier != null) block(classifier) else null

    /**
     * isPrompting is set around the authentication call. onUnlocked runs only when authenticate
     * returns true.
     */
    suspend fun unlockWithBiometrics(onUnlocked: () -> Unit, isPrompting: MutableState<Boolean>) {
        isPrompting.value = true
        val unlocked = BiometricPrompter.authenticate("Unlock Anisurge", "Use fingerprint or face to continue")
        isPrompting.value = false
        if (unlocked) onUnlocked()
    }

    /**
     * coroutineScope returns only after block and every child it launches have finished. The
     * mutation runs at UserInput priority, using the state's mutex and receiver.
     */
    suspend fun mutateWithUserInput(state: y.j_2, block: GestureBlock) {
        val mutex = state.c
        val receiver = state.b
        coroutineScope(MutateBlock(MutatePriority.UserInput, mutex, block, receiver, null))
    }

    /**
     * The side task runs only while waiting for one item. The finally block cancels it whether
     * receive returns, throws or is cancelled.
     */
    suspend fun receiveWhileRunning(scope: CoroutineScope, channel: ReceiveChannel<*>): y.k1_2 {
        val job = scope.launch(block = SideTask(2, null))
        try {
            return channel.receive() as y.k1_2
        } finally {
            job.cancel()
        }
    }

    /**
     * For each event received, two values from y.j1_2 are converted through handler.e.f0 and
     * passed with the event to d8.b1_2.a. When the loop ends, through an inactive scope or an
     * exception such as cancellation during receive, handler.g is reset to null.
     */
    suspend fun processGestures(scope: CoroutineScope, handler: d8.b1_2) {
        try {
            while (scope.coroutineContext.isActive) {
                val event = (handler.f as Channel<*>).receive() as y.k1_2
                val firstPx = (handler.e as r3.c_2).f0(y.j1_2.a)
                val secondPx = (handler.e as r3.c_2).f0(y.j1_2.b)
                d8.b1_2.a(handler, handler.b as y.t2_2, event, firstPx, secondPx)
            }
        } finally {
            handler.g = null
        }
    }

    suspend fun dispatchUserInput(job: y.t2_2, block: suspend (Any?) -> Unit) {
        job.f(MutatePriority.UserInput, block)
    }

    suspend fun applyScrollDelta(scroll: y.w_2, node: y.m2_2) {
        // When scroll.b is true the sign is -1f, so r3.q_2.f receives -1f together with scroll.a.
        // Otherwise it receives 1f.
        val sign = if (scroll.b) -1f else 1f
        val offset = r3.q_2.f(sign, scroll.a)
        node.e0.b(offset, false)
    }

    suspend fun runSequence(job: Job, container: y.t1_2) {
        // join returns once the job has completed or been cancelled, and only then is
        // container.e() called.
        job.join()
        container.e()
    }

    suspend fun executeRequest(loader: y8.p_2, request: o9.g_2): Any? = loader.a(request, 1)

    suspend fun scrollToLastItem(listState: e0.y_2, state: State<HomeUiState>) {
        // The guard stops index -1 from being used on an empty list. With 5 items the method
        // scrolls to index 4.
        if (state.value.items.isNotEmpty()) e0.y_2.f(state.value.items.size - 1, listState)
    }

    /**
     * purchasingStickerId is set before the network call, and both outcomes clear it. On success
     * only the sticker with the matching id is replaced and the list order is kept. The state is
     * read again after the suspend, so changes made while waiting are kept.
     */
    suspend fun buySticker(sticker: Sticker, viewModel: HomeViewModel) {
        viewModel.state.value = viewModel.state.value.copy(
            stickerError = null,
            purchasingStickerId = sticker.id
        )
        viewModel.storeRepository.purchase(sticker.id)
            .onSuccess { response ->
                val purchased = response.item.toSticker()
                viewModel.state.value = viewModel.state.value.copy(
                    stickers = viewModel.state.value.stickers.map {
                        if (it.id == purchased.id) purchased else it
                    },
                    stickerCoins = response.coins,
                    purchasingStickerId = null
                )
            }
            .onFailure { throwable ->
                viewModel.state.value = viewModel.state.value.copy(
                    stickerError = throwable.message ?: "Failed to buy sticker",
                    purchasingStickerId = null
                )
            }
    }

    suspend fun autoRefreshLoop(scope: CoroutineScope, source: WatchViewModel) {
        while (scope.isActive) {
            // 1,800,000 ms is 30 minutes. The first refresh happens after the first delay, not
            // right away. Cancellation also ends the loop inside delay.
            delay(1_800_000L)
            source.refresh()
        }
    }

    suspend fun fetchByKey(commentService: CommentService, key: String) {
        // The comments returned are discarded.
        commentService.getComments(key)
    }

    suspend fun applyWatchInfo(viewModel: WatchInfoViewModel, response: WatchInfoResponse): Any? =
        viewModel.applyWatchInfo(viewModel.currentId, response)
}
