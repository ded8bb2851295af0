/*
 * Provides a two-argument function object that switches on kind. Kind 0 takes an anime title and a
 * list of missed episodes, and writes a backup-server failure message into stateValue. Kind 1
 * emits a row showing the room name from a W2gUiState, with an action icon whose click lambda is
 * built from serverName. Any other kind emits serverName as text, using the accent colour when
 * stateValue holds the same string.
 */
package app.ui5

import app.chat3.ComposeKeys
import app.chat3.W2gUiState
import app.home.ItemTextLambda
import app.theme.ColorTokens
import app.ui.layout.d2_2
import app.ui.layout.j2_2
import app.compose.s5_2
import app.compose.t8_2
import g1.R
import g1.S
import g1.T
import g1.U
import g1.X
import g1.g
import g1.g0
import g1.l
import g1.m
import g1.n0
import g1.q
import g1.q0

class DownloadStateLambda(
    val serverName: String,
    val stateValue: g1.z0_2<Any?>,
    val kind: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(arg1: Any?, arg2: Any?): Any? = when (kind) {
        0 -> {
            val animeTitle = arg1 as String
            val missed = arg2 as List<*>
            val count = missed.size
            // One missed episode gives "episode", and any other count gives "episodes".
            val suffix = if (missed.size == 1) "" else "s"
            // At most 8 entries are listed while the count covers all of them: 12 misses read "12
            // episodes" followed by 8 items.
            val ranges = missed.take(8).joinToString(", ", transform = ItemTextLambda(27))
            stateValue.value =
                "$animeTitle ($serverName) failed for $count episode$suffix: $ranges. Trying a backup server..."
            Unit
        }

        1 -> {
            val c = arg1 as g1.s_2
            val changed = arg2 as Int
            if (c.U(changed and 1, (changed and 3) != 2)) {
                // Row node: measure policy, composition locals, key hash and modifier
                val vertical = u1.c_2.B
                val rowPolicy = d2_2.a(c0.i_2.a, vertical, c, 48)
                val keyHash = c.T.hashCode()
                val locals = c.m()
                val modifier = u1.o_2.b
                val materialized = u1.a_2.c(c, modifier)
                val factory = u2.g_2.b
                c.g0()
                if (c.S) {
                    c.l(factory)
                } else {
                    c.q0()
                }
                g1.t_2.H(c, rowPolicy, u2.g_2.f_2)
                g1.t_2.H(c, locals, u2.g_2.e)
                g1.t_2.y(c, keyHash, u2.g_2.g)
                g1.t_2.D(c, u2.g_2.h)
                g1.t_2.H(c, materialized, u2.g_2.d)
                // Falls back to "Room" when roomDetail or its roomName is null.
                val roomName = (stateValue.value as W2gUiState).roomDetail?.roomName ?: "Room"
                t8_2.b(
                    roomName, null, b2.w_2.f, oc.a_2.H(16), null, null, 0L, null, null, 0L, 2, false, 1, 0,
                    null, c, 3456, 3120, 120818,
                )
                c0.c_2.h(c, j2_2.s(modifier, 4))
                // The click lambda is rebuilt and stored only when serverChanged is true or the
                // stored value is g1.n_2.a; otherwise the earlier instance is reused.
                val serverChanged = c.g(serverName)
                var onClick = c.R()
                if (serverChanged || onClick === g1.n_2.a) {
                    onClick = com.elvarex.cloudstream3.a_2(serverName, 5)
                    c.n0(onClick)
                }
                s5_2.f(
                    onClick as () -> Unit, j2_2.o(modifier, 24), false, null, ComposeKeys.roomActionIcon, c,
                    196656, 28,
                )
                c.q(true)
            } else {
                c.X()
            }
            Unit
        }

        else -> {
            val c = arg1 as g1.s_2
            val changed = arg2 as Int
            if (c.U(changed and 1, (changed and 3) != 2)) {
                // A null selection never equals serverName, so no entry is highlighted.
                val selected = stateValue.value as String?
                val boxBg =
                    if (serverName == selected) ColorTokens.accent()
                    else b2.w_2.f
                t8_2.b(
                    serverName, null, boxBg, oc.a_2.H(14), null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, c, 3072, 0, 131058,
                )
            } else {
                c.X()
            }
            Unit
        }
    }
}
