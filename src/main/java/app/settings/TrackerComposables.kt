/*
 * Bundles many small callbacks into one class, each chosen by kind and fed a single captured
 * value. The UI kinds treat the first argument as a composer and the second as change flags. They
 * draw only when composer.U accepts the masked flags and call composer.X() otherwise. The
 * remaining kinds are plain actions that take their two arguments as data: export, navigation,
 * drag, scroll, header building and sticker sending. Every branch returns Unit except the scroll
 * branch, which returns true.
 */
@file:Suppress("UNCHECKED_CAST")

package app.settings

import app.cast.BackupFileActions
import app.chat3.HomeViewModel
import app.dialogs.PromptDialog
import app.extensions.ExtensionEngine
import anime.ui.Language
import app.locale.LocaleSettings
import app.prompt.PromptState
import app.theme.ColorTokens
import app.theme.ServerPriorityEvent
import com.gallavex.belvirel.MainActivity
import com.gallavex.belvirel.data.models.Sticker
import com.gallavex.belvirel.data.models.UserProfile
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import g1.R
import g1.S
import g1.T
import g1.U
import g1.X
import g1.c
import g1.d0
import g1.g
import g1.g0
import g1.i
import g1.l
import g1.m
import g1.n0
import g1.q
import g1.q0

/**
 * Each instance holds one captured object whose expected type depends on kind; a captured value of
 * the wrong type fails at its cast inside invoke.
 */
class TrackerComposables : Function2<Any?, Any?, Any?> {
    val kind: Int
    val captured: Any?

    constructor(group: Int, kind: Int, captured: Any?) {
        this.kind = kind
        this.captured = captured
    }

    /**
     * Every branch reads the arguments as its own kind expects; the UI branches cast second to Int
     * as change flags.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        val backgroundShape: b2.o0_2 = b2.d0_2.b
        val emptyMarker = g1.n_2.a
        val modifier = u1.o_2.b
        return when (kind) {
            0 -> {
                val engine = captured as ExtensionEngine
                val composer = first as g1.s_2
                val changed = second as Int
                // The second argument is false only when the two low flag bits equal 2; for
                // changed = 0 it is true.
                if (composer.U(changed and 1, (changed and 3) != 2)) {
                    c1.t8_2.b(
                        engine.name, null, 0L, oc.a_2.H(12), null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        composer, 3072, 0, 131062
                    )
                } else {
                    composer.X()
                }
                Unit
            }
            1 -> {
                val profile = captured as UserProfile
                val composer = first as g1.s_2
                // Profile, icon and content kinds pass fixed flags through g1.t_2.L instead of
                // forwarding the caller's changed value.
                ProfileSection.profileCard(profile, composer, g1.t_2.L(1))
                Unit
            }
            2 -> {
                val graphic = captured as h2.f
                val composer = first as g1.s_2
                IconSection.iconContent(graphic, composer, g1.t_2.L(433))
                Unit
            }
            3 -> {
                val language = captured as Language
                val composer = first as g1.s_2
                val changed = second as Int
                if (composer.U(changed and 1, (changed and 3) != 2)) {
                    // Sets up a column node: the same g0, then l or q0 (on composer.S), then
                    // g1.t_2 setter sequence is repeated for each layout node in this class, and
                    // each node is closed by composer.q(true).
                    val measurePolicy = c0.y_2.a(c0.i_2.c, u1.c_2.D, composer, 0)
                    val keyHash = composer.T.hashCode()
                    val localMap = composer.m()
                    val materialized = u1.a_2.c(composer, modifier)
                    val factory = u2.g_2.b
                    composer.g0()
                    if (composer.S) {
                        composer.l(factory)
                    } else {
                        composer.q0()
                    }
                    g1.t_2.H(composer, measurePolicy, u2.g_2.f_2)
                    g1.t_2.H(composer, localMap, u2.g_2.e)
                    g1.t_2.y(composer, keyHash, u2.g_2.g)
                    g1.t_2.D(composer, u2.g_2.h)
                    g1.t_2.H(composer, materialized, u2.g_2.d)
                    val displayName = language.displayName
                    val nativeName = language.nativeName
                    c1.t8_2.b(
                        displayName, null, ColorTokens.textPrimary(), oc.a_2.H(14), null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, composer, 3072, 0, 131058
                    )
                    // The native name is only shown when it differs from the display name
                    if (language.displayName != nativeName) {
                        // Each branch passes its own key to composer.d0 and ends with
                        // composer.q(false), so both paths make a matching pair of calls whether
                        // or not the native name is drawn.
                        composer.d0(-1009989903)
                        c1.t8_2.b(
                            nativeName, null, ColorTokens.textSecondary(), oc.a_2.H(12), null, null, 0L, null, null, 0L,
                            0, false, 0, 0, null, composer, 3072, 0, 131058
                        )
                        composer.q(false)
                    } else {
                        composer.d0(-1009865934)
                        composer.q(false)
                    }
                    composer.q(true)
                } else {
                    composer.X()
                }
                Unit
            }
            4 -> {
                val option = captured as ServerPriorityEvent
                val composer = first as g1.s_2
                val changed = second as Int
                if (composer.U(changed and 1, (changed and 3) != 2)) {
                    // An 18-unit circular swatch coloured by ThemeColors.swatchColor(option),
                    // outlined with a 1-unit border in a 0.18-alpha colour on the same circle
                    // shape.
                    val sized = c0.j2_2.o(modifier, 18f)
                    val circle = k0.e_2.a
                    c0.p_2.a(
                        w.l_2.i(
                            w.l_2.g(y1.g_2.c(sized, circle), ThemeColors.swatchColor(option), backgroundShape),
                            1f, b2.w_2.c(0.18f, b2.w_2.b), circle
                        ),
                        composer, 0
                    )
                } else {
                    composer.X()
                }
                Unit
            }
            5 -> {
                val actions = captured as BackupFileActions
                // Here the two arguments are plain strings, a file name and its content, forwarded
                // unchanged to exportAction.
                val fileName = first as String
                val content = second as String
                actions.exportAction(fileName, content)
                Unit
            }
            6 -> {
                val settings = captured as StorageSettingsState
                val composer = first as g1.s_2
                val changed = second as Int
                if (composer.U(changed and 1, (changed and 3) != 2)) {
                    val filled = c0.j2_2.g(modifier, 1.0f)
                    val radius = 12f
                    // The row is full width with a 12-radius rounded surface and outline, and 16
                    // and 10 are passed as its padding.
                    val rowModifier = c0.c_2.B(
                        w.l_2.i(
                            w.l_2.g(y1.g_2.c(filled, k0.e_2.a(radius)), ColorTokens.surface(), backgroundShape),
                            1f, ColorTokens.outline(), k0.e_2.a(radius)
                        ),
                        16f, 10f
                    )
                    val verticalAlignment = u1.c_2.B
                    val rowPolicy = c0.d2_2.a(c0.i_2.a, verticalAlignment, composer, 48)
                    val keyHash = composer.T.hashCode()
                    val localMap = composer.m()
                    val rowMaterialized = u1.a_2.c(composer, rowModifier)
                    val factory = u2.g_2.b
                    composer.g0()
                    if (composer.S) {
                        composer.l(factory)
                    } else {
                        composer.q0()
                    }
                    val setMeasurePolicy = u2.g_2.f_2
                    g1.t_2.H(composer, rowPolicy, setMeasurePolicy)
                    val setLocals = u2.g_2.e
                    g1.t_2.H(composer, localMap, setLocals)
                    val setKeyHash = u2.g_2.g
                    g1.t_2.y(composer, keyHash, setKeyHash)
                    val applyDeferred = u2.g_2.h
                    g1.t_2.D(composer, applyDeferred)
                    val setModifier = u2.g_2.d
                    g1.t_2.H(composer, rowMaterialized, setModifier)
                    // The remembered flag is reset to true whenever composer.g reports a change in
                    // settings.storageKey, and also when the marker is returned.
                    val keyChanged = composer.g(settings.storageKey)
                    var remembered = composer.R()
                    if (keyChanged || remembered === emptyMarker) {
                        remembered = true
                        composer.n0(remembered)
                    }
                    if (!(1.0f > 0.0)) {
                        d0.a_2.a("invalid weight; must be greater than zero")
                    }
                    // The column takes weight 1.0 with fill true, so it expands into the row's
                    // remaining width.
                    val weight = c0.o1_2(1.0f, true)
                    val columnPolicy = c0.y_2.a(c0.i_2.c, u1.c_2.D, composer, 0)
                    val columnKeyHash = composer.T.hashCode()
                    val columnLocals = composer.m()
                    val columnMaterialized = u1.a_2.c(composer, weight)
                    composer.g0()
                    if (composer.S) {
                        composer.l(factory)
                    } else {
                        composer.q0()
                    }
                    g1.t_2.H(composer, columnPolicy, setMeasurePolicy)
                    g1.t_2.H(composer, columnLocals, setLocals)
                    v1.n_2.o(columnKeyHash, composer, setKeyHash, composer, applyDeferred)
                    g1.t_2.H(composer, columnMaterialized, setModifier)
                    // The storage location text is a fixed string, drawn in the secondary text
                    // colour at size 14.
                    c1.t8_2.b(
                        "Downloads/Anisurge", null, ColorTokens.textSecondary(), oc.a_2.H(14), null, null, 0L, null,
                        null, 0L, 2, false, 1, 0, null, composer, 3072, 3120, 120818
                    )
                    // Each d0 is paired with q(false), and each q(true) closes one node: first the
                    // inner column, then the outer row.
                    composer.d0(151726827)
                    composer.q(false)
                    composer.q(true)
                    composer.d0(-2128477407)
                    composer.q(false)
                    composer.q(true)
                } else {
                    composer.X()
                }
                Unit
            }
            7 -> {
                val content = captured as u.e0_2
                val composer = first as g1.s_2
                content.a(g1.t_2.L(1), composer)
                Unit
            }
            8 -> {
                val offsetRef = captured as kotlin.jvm.internal.x_2
                val change = first as o2.u_2
                val dragAmount = second as a2.b_2
                change.a()
                // The drag amount's a value overwrites offsetRef.r rather than adding to it, so
                // only the latest delta is kept.
                offsetRef.r = dragAmount.a
                Unit
            }
            9 -> {
                val navController = captured as e8.a0_2
                val code = first as String
                // The route is "w2g-room/" followed by the given code; a code of "ab12" gives
                // "w2g-room/ab12".
                e8.a0_2.b(navController, "w2g-room/$code")
                Unit
            }
            10 -> {
                val activity = captured as MainActivity
                val composer = first as g1.s_2
                val changed = second as Int
                if (composer.U(changed and 1, (changed and 3) != 2)) {
                    // Visibility and state are read from the activity's two holders at draw time
                    // and passed straight to PromptDialog.show.
                    val visible = activity.promptVisible.value as Boolean
                    val state = activity.promptState.value as PromptState
                    val activityChanged = composer.i(activity)
                    var primaryAction = composer.R()
                    // Both dialog callbacks are rebuilt whenever composer.i(activity) returns
                    // true; c.d_2 receives 5 for the primary action and 6 for the secondary.
                    if (activityChanged || primaryAction === emptyMarker) {
                        primaryAction = c.d_2(activity, 5)
                        composer.n0(primaryAction)
                    }
                    val primary = primaryAction as Function0<Any?>
                    val activityChangedAgain = composer.i(activity)
                    var secondaryAction = composer.R()
                    if (activityChangedAgain || secondaryAction === emptyMarker) {
                        secondaryAction = c.d_2(activity, 6)
                        composer.n0(secondaryAction)
                    }
                    PromptDialog.show(visible, state, primary, secondaryAction as Function0<Any?>, composer, 0)
                } else {
                    composer.X()
                }
                Unit
            }
            11 -> {
                val content = captured as xg.c_2
                val composer = first as g1.s_2
                bp.e_2.a(content, composer, g1.t_2.L(1))
                Unit
            }
            12 -> {
                val builder = captured as el.b_2
                val name = first as String
                val values = second as List<String>
                // The header name and its full list of values go to the builder in one call.
                builder.f0(name, values)
                Unit
            }
            13 -> {
                val scrollNode = captured as y.m2_2
                val deltaX = first as Float
                val deltaY = second as Float
                // Scrolling is started in scrollNode.H0() and launch returns right away, so true
                // is returned before the scroll block has run.
                scrollNode.H0().launch(
                    block = y.l2_2(scrollNode, deltaX, deltaY, null) as suspend CoroutineScope.() -> Unit
                )
                true
            }
            14 -> {
                val viewModel = captured as HomeViewModel
                val sticker = first as Sticker
                val body = second as String
                // The body is trimmed first, so "  hi " is sent as "hi"; when chatSession is null
                // nothing is sent.
                viewModel.chatSession?.sendSticker(body.trim(), sticker.id)
                Unit
            }
            else -> {
                val progressState = captured as c1.p7_2
                val composer = first as g1.s_2
                val changed = second as Int
                if (composer.U(changed and 1, (changed and 3) != 2)) {
                    c1.s5_2.i(progressState, null, null, composer, 6, 6)
                } else {
                    composer.X()
                }
                Unit
            }
        }
    }

    constructor(kind: Int, captured: Any?) {
        this.kind = kind
        this.captured = captured
    }

    /**
     * This constructor always builds the storage-row kind (6) and keeps only settings as the
     * captured value.
     */
    constructor(settings: StorageSettingsState, locale: LocaleSettings, onClick: Function0<Any?>) {
        kind = 6
        captured = settings
    }
}
