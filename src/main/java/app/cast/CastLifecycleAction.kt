/*
 * Runs one of two actions on a CastManager, chosen by kind: kind 0 sets up the cast context and
 * picks up any current session, and any other kind seeks playback to a time given in seconds.
 */
package app.cast

import android.util.Log
import app.compose.s2_2

class CastLifecycleAction(
    val controller: CastManager,
    val kind: Int,
) : (Any?) -> Any {

    override fun invoke(t: Any?): Any = when (kind) {
        0 -> {

            try {
                val ctx = xb.a_2.a(controller.context)
                controller.castContext = ctx

                if (ctx != null) {
                    ic.r_2.c()
                    ctx.b?.a(controller.retryTask)
                }

                val current = controller.castContext
                if (current != null) {
                    ic.r_2.c()
                    current.b?.c()?.let(controller::onSessionStarted)
                }
            } catch (e: Exception) {
                Log.e("AnisugeCast", "CastContext init failed", e)
                // A failed setup is kept in the controller state as an error, and s2_2 below still
                // runs.
                controller.setState(controller.getState().copy(error = "Cast unavailable: ${e.message}"))
            }
            s2_2(6, controller)
        }
        else -> {

            // The argument must be a Double of seconds; it is scaled to milliseconds and floored
            // at zero, so 2.5 becomes 2500 and -1.0 becomes 0.
            val sec = t as Double
            controller.mediaClient?.r(wb.q_2((sec * 1000).toLong().coerceAtLeast(0L)))
            Unit
        }
    }
}
