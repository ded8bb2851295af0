package app.player2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class PressInteractionJob(
    private val gestureScope: y.t1_2,
    private val pressPoint: Long,
    private val interactionSource: a0.k,
    private val node: w.e_2
) {
    @Suppress("UNCHECKED_CAST")
    suspend fun run(scope: CoroutineScope) {
        val delayedPress = scope.launch(
            block = g0.z_2(node, pressPoint, interactionSource, null, 3) as suspend CoroutineScope.() -> Unit
        )
        // This result chooses between release and cancel, and whether a press-plus-release pair
        // goes out.
        val released = gestureScope.f()
        if (!delayedPress.isActive) {
            // The press was already emitted; finish it with a release or a cancel.
            val press = node.S
            if (press != null) {
                val end: a0.j_2 = if (released) a0.n_2(press) else a0.l_2(press)
                interactionSource.a(end)
            }
            // Cleared on every exit path so a later run never sees a stale press.
            node.S = null
            return
        }
        delayedPress.cancel(null)
        // join waits until the cancelled block has fully stopped, so it cannot emit anything after
        // the press sent below.
        delayedPress.join()
        if (!released) {
            node.S = null
            return
        }
        // Released before the delayed press went out: emit press and release together.
        val press = a0.m_2(pressPoint)
        val release = a0.n_2(press)
        interactionSource.a(press)
        interactionSource.a(release)
        node.S = null
    }
}
