/*
 * Holds the bodies of several composable lambdas in one class, picked by kind, each reading its
 * inputs from first, flag and second. Three constructors fix kind for the reply card (0), the auth
 * screen (1) and the sync settings card (4). The two generic constructors take kind from the
 * caller and differ only in which argument lands in first and which in second. Kinds 1, 2, 3, 5
 * and 6 forward to an existing render function with flag and a value from t_2.L. Kinds 0 and 4
 * build their content here, and kind 4 lays out the sync settings card from SettingsUiState.
 */
package app.announcements

import auth.AuthScreenContent
import app.auth.AuthUiState
import app.auth.AuthViewModel
import app.graphics.d0_2
import app.ui.layout.d2_2
import app.ui.layout.j2_2
import app.ui.layout.o1_2
import app.ui.layout.y_2
import app.compose.f8_2
import app.compose.q5_2
import app.compose.s5_2
import app.compose.t8_2
import chat.ChatConstants
import com.gallavex.belvirel.data.models.ServerInfo
import app.snapshot.s_2
import app.snapshot.t_2
import j3.v_2
import repository.StoreEntry
import servers.ServerComponents
import settings.SettingsSectionLabel
import app.settings.SettingsUiState
import app.settings.StoreComponents
import app.theme.ColorTokens
import yj.b0_2
import g1.R
import g1.S
import g1.T
import g1.U
import g1.X
import g1.d
import g1.d0
import g1.g0
import g1.l
import g1.m
import g1.n0
import g1.q
import g1.q0
import yj.a

/** Composable lambda bodies; [kind] selects the case. */
class SyncScreenLambda : Function2<Any?, Any?, Any?> {
    val kind: Int
    val first: Any?
    val flag: Boolean
    val second: Any?

    constructor(first: Any?, flag: Boolean, second: Any?, ignored: Int, kind: Int) {
        this.kind = kind
        this.first = first
        this.flag = flag
        this.second = second
    }

    /**
     * Stores the same fields as the constructor above, but its first parameter goes into second,
     * which fits the cases that read their callback from first.
     */
    constructor(second: Any?, flag: Boolean, first: ok.a_2, ignored: Int, kind: Int) {
        this.kind = kind
        this.second = second
        this.flag = flag
        this.first = first
    }

    constructor(first: AuthUiState, second: AuthViewModel, flag: Boolean, ignored: Int) {
        this.kind = 1
        this.first = first
        this.second = second
        this.flag = flag
    }

    constructor(first: ok.a_2, flag: Boolean, second: Reply) {
        this.kind = 0
        this.first = first
        this.flag = flag
        this.second = second
    }

    /**
     * Settings card: flag controls the card's opacity and whether the toggle is enabled, first is
     * the settings state and second the toggle callback.
     */
    constructor(flag: Boolean, first: SettingsUiState, second: ok.k) {
        this.kind = 4
        this.flag = flag
        this.first = first
        this.second = second
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val callback = first as ok.a_2
                val reply = second as Reply
                val composer = p1 as s_2
                val intValue = p2 as Int
                // enabled reaches s5_2.b inverted as its third argument, while AnnouncementCardRow
                // gets it unchanged.
                if (composer.U(intValue and 1, (intValue and 3) != 2)) {
                    val enabled = flag
                    s5_2.b(callback, null, !enabled, null, null, null, null, null,
                        o1.j_2.c(-367537340, AnnouncementCardRow(0, reply, enabled), composer),
                        composer, 805306368, 506)
                } else {
                    composer.X()
                }
                return b0_2.a
            }
            1 -> {
                val authState = first as AuthUiState
                val authViewModel = second as AuthViewModel
                val composer = p1 as s_2
                p2 as Int
                // The forwarding cases drop p2 after the cast and pass a value from t_2.L instead;
                // they fall through to the shared return at the end.
                val i1 = t_2.L(385)
                AuthScreenContent.render(authState, authViewModel, flag, composer, i1)
            }
            2 -> {
                val list = first as List<*>
                val text = second as String
                val composer = p1 as s_2
                p2 as Int
                val i1 = t_2.L(1)
                SettingsSectionLabel.render(list, flag, text, composer, i1)
            }
            3 -> {
                val episode = second as StoreEntry
                val callback = first as ok.a_2
                val composer = p1 as s_2
                p2 as Int
                val i1 = t_2.L(1)
                StoreComponents.storeEntryRow(episode, flag, callback, composer, i1)
            }
            4 -> {
                val settings = first as SettingsUiState
                val callback = second as ok.k
                val composer = p1 as s_2
                val intValue = p2 as Int
                if (composer.U(intValue and 1, (intValue and 0x3) != 2)) {
                    val modifier = u1.o_2.b
                    val fill = j2_2.g(modifier, 1.0F)
                    // The whole card is drawn at full opacity when flag is set and at 0.45
                    // otherwise.
                    val alpha = y1.g_2.a(fill, if (flag) 1.0F else 0.45F)
                    val arrangement = c0.i_2.c
                    val alignment = u1.c_2.D
                    val policy = y_2.a(arrangement, alignment, composer, 0)
                    // Each of the three nested layouts repeats the same steps: compute a policy,
                    // read the composer hash and locals, wrap the modifier, call g0, then l(node)
                    // or q0 depending on composer.S, and store the values under the u2.g_2 keys.
                    val hashCode = java.lang.Long.hashCode(composer.T)
                    val compositionLocals = composer.m()
                    val content = u1.a_2.c(composer, alpha)
                    val node = u2.g_2.b
                    composer.g0()
                    if (composer.S) {
                        composer.l(node)
                    } else {
                        composer.q0()
                    }
                    t_2.H(composer, policy, u2.g_2.f_2)
                    t_2.H(composer, compositionLocals, u2.g_2.e)
                    t_2.y(composer, hashCode, u2.g_2.g)
                    t_2.D(composer, u2.g_2.h)
                    t_2.H(composer, content, u2.g_2.d)
                    val fillAgain = j2_2.g(modifier, 1.0F)
                    val vertical = u1.c_2.B
                    val spacing = 12f
                    val spacer = c0.i_2.h(spacing)
                    // The 12 spacing set here is reused as the top padding of the progress bar
                    // further down.
                    val rowPolicy = d2_2.a(spacer, vertical, composer, 54)
                    val hashCode1 = java.lang.Long.hashCode(composer.T)
                    val locals1 = composer.m()
                    val content1 = u1.a_2.c(composer, fillAgain)
                    composer.g0()
                    if (composer.S) {
                        composer.l(node)
                    } else {
                        composer.q0()
                    }
                    t_2.H(composer, rowPolicy, u2.g_2.f_2)
                    t_2.H(composer, locals1, u2.g_2.e)
                    v1.n_2.o(hashCode1, composer, u2.g_2.g, composer, u2.g_2.h)
                    t_2.H(composer, content1, u2.g_2.d)
                    if (!(1.0F > 0.0)) {
                        d0.a_2.a("invalid weight; must be greater than zero")
                    }
                    val weight = o1_2(1.0F, true)
                    val policy1 = y_2.a(arrangement, alignment, composer, 0)
                    val hashCode2 = java.lang.Long.hashCode(composer.T)
                    val locals3 = composer.m()
                    val content3 = u1.a_2.c(composer, weight)
                    composer.g0()
                    if (composer.S) {
                        composer.l(node)
                    } else {
                        composer.q0()
                    }
                    t_2.H(composer, policy1, u2.g_2.f_2)
                    t_2.H(composer, locals3, u2.g_2.e)
                    v1.n_2.o(hashCode2, composer, u2.g_2.g, composer, u2.g_2.h)
                    t_2.H(composer, content3, u2.g_2.d)
                    val autoSync = settings.autoSyncEnabled
                    val pendingCount = settings.pendingChangeCount
                    val autoSyncBusy = settings.syncing
                    val autoSyncLabel = if (autoSync) "Auto Sync enabled" else "Auto Sync disabled"
                    t8_2.b(autoSyncLabel, null, ColorTokens.textPrimary(), oc.a_2.H(15), v_2.z, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, composer, 199680, 0, 131026)
                    // Example: with MAL connected and AniList not, the line reads "MAL connected
                    // •  AniList not connected".
                    t8_2.b(StringBuilder().append(if (settings.malConnected) "MAL connected" else "MAL not connected")
                        .append("  •  ").append(if (settings.aniListConnected) "AniList connected" else "AniList not connected")
                        .toString(), null, ColorTokens.textSecondary(), oc.a_2.H(12), null, null, 0L, null, null, oc.a_2.H(17),
                        0, false, 0, 0, null, composer, 3072, 6, 130034)
                    // The three q(true) calls pair with the three g0 calls in reverse order: this
                    // one closes the innermost layout, the next the row, and the last the outer
                    // one.
                    composer.q(true)
                    // While syncing, a 24-sized q5_2.b replaces the toggle; otherwise the toggle
                    // is enabled only when flag is set and settings.busy is false.
                    if (autoSyncBusy) {
                        composer.d0(990497372)
                        q5_2.b(2f, 0, 390, 26, 0L, 0L, composer, j2_2.o(modifier, 24f))
                        composer.q(false)
                    } else {
                        composer.d0(990633307)
                        f8_2.a(settings.autoSyncEnabled, callback, null, flag && !settings.busy, null, composer, 0, 108)
                        composer.q(false)
                    }
                    composer.q(true)
                    if (pendingCount > 0) {
                        composer.d0(-1212092251)
                        // Example: 1 gives "1 pending change will retry automatically." and 3
                        // gives "3 pending changes will retry automatically."; nothing is drawn
                        // for 0 or below.
                        val pendingText = "$pendingCount pending change" + (if (pendingCount == 1) "" else "s") + " will retry automatically."
                        val pendingColor = d0_2.d(4294953047L)
                        val pendingSize = oc.a_2.H(12)
                        t8_2.b(pendingText, c0.c_2.E(modifier, 0.0F, 10f, 0.0F, 0.0F, 13), pendingColor, pendingSize, null, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, composer, 3504, 0, 131056)
                        composer.q(false)
                    } else {
                        composer.d0(-1211750538)
                        composer.q(false)
                    }
                    val lastSync = settings.lastSuccessfulSync
                    if (lastSync == null) {
                        composer.d0(-1211691701)
                        composer.q(false)
                    } else {
                        composer.d0(-1211691700)
                        // lastSuccessfulSync is read as epoch milliseconds and passed through
                        // yn.i_2 to build the text.
                        val longValue = lastSync.toLong()
                        val instant = java.time.Instant.ofEpochMilli(longValue)
                        val syncText = "Last successful sync: " + yn.i_2(instant)
                        val syncColor = ColorTokens.textSecondary()
                        val syncSize = oc.a_2.H(12)
                        t8_2.b(syncText, c0.c_2.E(modifier, 0.0F, 6f, 0.0F, 0.0F, 13), syncColor, syncSize, null, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, composer, 3120, 0, 131056)
                        composer.q(false)
                    }
                    if (autoSyncBusy) {
                        composer.d0(-1211235132)
                        val total = settings.mergeTotal
                        var progress = 0.0F
                        // With a total of 0 or less the progress stays 0, which also avoids
                        // dividing by zero; for example, mergeProgress 3 of a total of 4 gives
                        // 0.75, passed to yb.d_2.g with the bounds 0 and 1.
                        if (total > 0) {
                            progress = yb.d_2.g(settings.mergeProgress.toFloat() / total, 0.0F, 1.0F)
                        }
                        val changed = composer.d(progress)
                        var lambda = composer.R()
                        // The progress lambda is rebuilt only when composer.d reports a new
                        // progress or the slot holds g1.n_2.a, and it returns the value captured
                        // at that point.
                        if (changed || lambda === g1.n_2.a) {
                            val frozen = progress
                            lambda = { frozen }
                            composer.n0(lambda)
                        }
                        q5_2.c(lambda as ok.a_2, c0.c_2.E(j2_2.g(modifier, 1.0F), 0.0F, spacing, 0.0F, 0.0F, 13), ColorTokens.accent(),
                            ColorTokens.track(), 0, 0.0F, null, composer, 48)
                        val detail = settings.mergeMessage
                        // Without a merge message, the default "Merging connected libraries..."
                        // line is shown below the bar.
                        val detailText = detail ?: "Merging connected libraries..."
                        val detailColor = ColorTokens.textSecondary()
                        val detailSize = oc.a_2.H(12)
                        val detailSize2 = oc.a_2.H(17)
                        t8_2.b(detailText, c0.c_2.E(modifier, 0.0F, 8f, 0.0F, 0.0F, 13), detailColor, detailSize, null, null, 0L, null, null, detailSize2, 0,
                            false, 0, 0, null, composer, 3120, 6, 130032)
                        composer.q(false)
                    } else {
                        composer.d0(-1210356778)
                        composer.q(false)
                    }
                    // Both error lines use the same colour and size and differ only in top
                    // padding, 6 for syncError and 4 for secondaryError; a null value draws
                    // nothing.
                    val error = settings.syncError
                    if (error == null) {
                        composer.d0(-1210310837)
                        composer.q(false)
                    } else {
                        composer.d0(-1210310836)
                        val errColor = d0_2.d(4294937216L)
                        val errSize = oc.a_2.H(12)
                        t8_2.b(error, c0.c_2.E(modifier, 0.0F, 6f, 0.0F, 0.0F, 13), errColor, errSize, null, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, composer, 3504, 0, 131056)
                        composer.q(false)
                    }
                    val error2 = settings.secondaryError
                    if (error2 == null) {
                        composer.d0(-1210128309)
                        composer.q(false)
                    } else {
                        composer.d0(-1210128308)
                        val errColor2 = d0_2.d(4294937216L)
                        val errSize2 = oc.a_2.H(12)
                        t8_2.b(error2, c0.c_2.E(modifier, 0.0F, 4f, 0.0F, 0.0F, 13), errColor2, errSize2, null, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, composer, 3504, 0, 131056)
                        composer.q(false)
                    }
                    composer.q(true)
                } else {
                    composer.X()
                }
                return b0_2.a
            }
            5 -> {
                val serverInfo = second as ServerInfo
                val callback = first as ok.a_2
                val composer = p1 as s_2
                p2 as Int
                val i1 = t_2.L(1)
                ServerComponents.serverRow(serverInfo, flag, callback, composer, i1)
            }
            else -> {
                val text = first as String
                val callback = second as ok.k
                val composer = p1 as s_2
                p2 as Int
                val i1 = t_2.L(7)
                // The toggle row gets first as its text and second as its callback, with flag
                // passed between them.
                ChatConstants.toggleRow(text, flag, callback, composer, i1)
            }
        }
        // Shared return for the forwarding cases; kinds 0 and 4 return earlier.
        return b0_2.a
    }
}
