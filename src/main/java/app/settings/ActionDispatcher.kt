/*
 * Runs one of sixteen actions as a no-argument function, chosen by the `kind` fixed at
 * construction (0 to 14, with every other value taking the last branch). Most branches cast
 * `target` and `payload` to the types that branch expects. A kind paired with the wrong arguments
 * therefore fails with a ClassCastException only when invoked, not when built. Most branches
 * return Unit; kinds 7 and 9 return a computed value instead.
 */
package app.settings

import androidx.lifecycle.viewModelScope
import app.cast.BackupFileActions
import app.comments.SettingsPage
import app.comments.WatchUiState
import app.comments.WatchViewModel
import app.common.IndexedCallback
import app.snapshot.MutableState2
import com.gallavex.belvirel.data.models.LayoutConfig
import com.gallavex.belvirel.data.models.ServerInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.launch
import java.util.Locale
import g1.getValue
import g1.setValue
import r3.a

class ActionDispatcher(
    private val kind: Int, private val target: Any?, private val payload: Any?) : () -> Any? {
    /**
     * Fixes kind 6, so invoking this instance launches `block` in `scope` with default start.
     */
    constructor(scope: CoroutineScope, block: suspend () -> Unit) : this(6, scope, block)

    override fun invoke(): Any? {
        when (kind) { 0 -> { val fn = target as (Any?) -> Unit; val s = payload as BackupFileActions; fn(BackupActionLambda(5, s)) }
            // State is cleared synchronously before the fetch coroutine is launched, and the fetch
            // is tied to the view model's scope.
            1 -> { val viewModel = target as SettingsViewModel; val id = payload as String; viewModel.clearAll(null, null)
                val callback = IndexedCallback(23)
                viewModel.viewModelScope.launch { viewModel.fetchAnime(id, callback) } }
            // trySend never suspends and its result is discarded, so a full or closed channel
            // drops the value silently.
            2 -> { val channel = target as SendChannel<Any?>; val v = payload; channel.trySend(v) }
            3 -> { val viewModel = target as SettingsViewModel; val showDialog = payload as MutableState2<Boolean>
                // The dialog is hidden before the default layout is saved.
                showDialog.setValue(false); viewModel.saveLayoutConfig(LayoutConfig.DEFAULT) }
            4 -> { val node = target as w.m_2; val drawScope = payload as u2.h0_2
                node.N = node.I.a(drawScope.r.d(), drawScope.getLayoutDirection(), drawScope) }
            5 -> { (target as kotlin.jvm.internal.Ref.ObjectRef<Any?>).element = u2.l_2.h(payload as w.m0_2, s2.c1_2.a) }
            6 -> { val scope = target as CoroutineScope; val block = payload as suspend () -> Unit
                scope.launch(start = CoroutineStart.DEFAULT) { block() } }
            // Computes a magnifier center from the drag position, the current text and the
            // selection handle, using the magnifier size read from state.
            7 -> { val manager = target as w0.p0_2; val magnifierSize = ((payload as MutableState2<*>).getValue() as r3.l_2).a
                val dragPosition = manager.i()
                // Packed unspecified offset (NaN, NaN) unless a magnifier center can be computed
                var center = 9205357640488583168L
                // Any null along this chain, empty text, or no handle leaves `center` at the
                // unspecified value.
                if (dragPosition != null) {
                    val position = dragPosition.a
                    val text = manager.m()
                    if (text != null && text.s.length != 0) {
                        val handle = manager.r.getValue() as l0.l0_2?
                        val branch = if (handle == null) -1 else w0.r0_2.`$SwitchMap$l0$l0_2`[handle.ordinal]
                        if (branch != -1) {
                            // Branches 1 and 2 take the high 32 bits of the packed `n().b` value,
                            // branch 3 the low 32 bits, and any other mapping throws; for b = (5
                            // shl 32) or 9 this gives 5 or 9.
                            val offset = if (branch == 1 || branch == 2) {
                                (manager.n().b shr 32).toInt()
                            } else if (branch == 3) {
                                (manager.n().b and 0xffffffffL).toInt()
                            } else {
                                throw a3.e_2(false)
                            }
                            val state = manager.d
                            if (state != null) {
                                val layoutResult = state.d()
                                if (layoutResult != null) {
                                    val currentState = manager.d
                                    if (currentState != null) {
                                        val annotated = currentState.a.a
                                        if (annotated != null) {
                                            val transformed = yb.d_2.h(manager.b.t(offset), 0, annotated.s.length)
                                            // The x coordinate is the float stored in the high 32
                                            // bits of the packed position.
                                            val x = Float.fromBits((layoutResult.d(position) shr 32).toInt())
                                            val layout = layoutResult.a
                                            val paragraph = layout.b
                                            val line = paragraph.d(transformed)
                                            val lineStart = layout.d(line)
                                            val lineEnd = layout.e(line)
                                            // Taking min and max of the line bounds keeps the
                                            // range valid whichever bound is larger.
                                            val clampedX = yb.d_2.g(x, Math.min(lineStart, lineEnd), Math.max(lineStart, lineEnd))
                                            // The center is set only when the size is zero or the
                                            // drag x is within half the magnifier width of the
                                            // clamped x. With width 100 (half 50), x 300 and
                                            // clampedX 240 are 60 apart, so the center stays
                                            // unspecified.
                                            if (r3.l_2.a(magnifierSize, 0L) || !(Math.abs(x - clampedX) > (magnifierSize shr 32).toInt() / 2)) {
                                                val top = paragraph.f(line)
                                                // Vertical midpoint of the line: a top of 40 and a
                                                // bottom of 80 give 60.
                                                val centerY = (paragraph.b(line) - top) / 2 + top
                                                // Packs the raw float bits, with x in the high 32
                                                // bits and y in the low 32 bits.
                                                center = (clampedX.toRawBits().toLong() shl 32) or (centerY.toRawBits().toLong() and 0xffffffffL)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                return a2.b_2(center) }
            8 -> { val nav = target as e8.a0_2; val route = payload as String; nav.a(route, w0.c0_2(18)) }
            // Returns the result for the (target, payload) pair instead of Unit.
            9 -> { return z0.n_2.j(Pair(target, payload)) }
            10 -> { val function = target as (Any?) -> Unit
                function(payload) }
            11 -> {
                val onToggleSidePadding = target as (Boolean) -> Unit
                val onClearError = payload as () -> Unit
                // The side-padding toggle runs before the error is cleared.
                onToggleSidePadding(true)
                onClearError()
            }
            12 -> { val onDismiss = target as () -> Unit; val onSelect = payload as () -> Unit
                // Dismissal runs before the selection callback.
                onDismiss(); onSelect() }
            // The tap is ignored while an AniList sync is in progress.
            13 -> { val uiState = target as WatchUiState; val callback = payload as MutableState2<SettingsPage>; if (!uiState.isSyncingAnilist) callback.setValue(SettingsPage.WATCHLIST) }
            14 -> { val fn = target as (String) -> Unit
                val server = payload as ServerInfo; fn(server.id) }
            else -> { val vm = target as WatchViewModel; val category = payload as String; vm.setAudio(if (category.lowercase(Locale.ROOT) == "dub") "sub" else "dub") } }
        return Unit
    } }
