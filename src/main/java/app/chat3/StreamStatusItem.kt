/*
 * Renders the two text pieces of the stream status panel from one StreamUiState. Mode 0 gives a
 * message naming the server label, and any other mode gives the start button's label; neither
 * branch reads p1.
 */
package app.chat3

import app.compose.t8_2

import java.util.Locale
import g1.U
import g1.X
import yj.a

/**
 * Composable lambdas of the stream status panel.
 * [mode] 0 is the list item shown when no server is active;
 * any other value is the label of the start button.
 */
class StreamStatusItem(
    @JvmField val state: StreamUiState,
    @JvmField val mode: Int,
) : kotlin.jvm.functions.Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = when (mode) {
        0 -> {
            val composer = p2 as g1.s_2
            val changed = p3 as Int
            if (composer.U(changed and 1, (changed and 0x11) != 16)) {
                val label = state.serverLabel
                // A null serverLabel becomes an empty string, giving "No active servers for .";
                // "hls" gives "No active servers for HLS.". Locale.ROOT keeps the upper-casing the
                // same under every device locale.
                val upper = (label ?: "").uppercase(Locale.ROOT)
                val message = "No active servers for $upper."
                val color = ch.a_2.j()
                val size = oc.a_2.H(13)
                t8_2.b(message, c0.c_2.C(u1.o_2.b, 0f, 8f, 1), color, size, null, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, composer, 3120, 0, 131056)
            } else {
                composer.X()
            }
            yj.b0_2.a
        }
        else -> {
            val composer = p2 as g1.s_2
            val changed = p3 as Int
            if (composer.U(changed and 1, (changed and 0x11) != 16)) {
                // isStarting true shows "Starting...", and false shows "Start Streaming".
                t8_2.b(if (state.isStarting) "Starting..." else "Start Streaming", null, 0L, oc.a_2.H(16), null, null,
                        0L, null, null, 0L, 0, false, 0, 0, null, composer, 3072, 0, 131062)
            } else {
                composer.X()
            }
            yj.b0_2.a
        }
    }
}
