/*
 * Builds many small pieces of screen content through one class. ScreenContent holds a shared state
 * holder and an index, and each call to invoke picks the piece by that index. Most pieces cast
 * their two arguments to a g1.s_2 composer and an Int and check them with U. They then either read
 * state.value to choose label strings, icons or click actions, or call X. A click action is built
 * only when composer.R() returns the shared `empty` sentinel, and the new one is handed to n0.
 * Index 17 instead updates state as a float taken from a packed offset.
 */
package app.extensions

import app.animelist.StateAction
import app.animelist.ValueSetter
import app.theme.ColorTokens
import app.announcements.AnnouncementsUiState
import app.chat2.LiveChatUiState
import app.chat2.MessageIcons
import app.home.FlagResetAction
import app.ui5.DialogComposables
import app.ui5.StateResetAction
import app.settings.SetStateAction
import app.settings.StoreComponents
import app.comments.SetFlagAction
import app.comments.SettingsComposables
import app.animelist.StateToggleAction
import g1.R
import g1.S
import g1.T
import g1.U
import g1.X
import g1.c
import g1.d0
import g1.g
import g1.g0
import g1.k
import g1.l
import g1.m
import g1.n0
import g1.q
import g1.q0
import c1.k
import c1.c
import c1.s
import ok.a

/**
 * Index is fixed at construction and selects the branch in invoke. Each branch casts state.value
 * to its own type, so the holder must carry the matching type for the chosen index: a Boolean for
 * 6, 15, 16, 18 and the fallback, a LiveChatUiState for 3, 4 and 5.
 */
class ScreenContent(
    val state: g1.z0_2<Any?>,
    val index: Int
) : Function2<Any?, Any?, Any?> {

    /**
     * Branches are tested in order from 0 to 21 and each returns Unit unless it throws; any other
     * index, negative ones included, falls through to the last block. Every branch but 17 casts p1
     * to g1.s_2 and p2 to Int, so other argument types raise a cast exception.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Shared by branches 0, 1, 3, 5 and 6 as the base for the modifiers they pass on.
        val modifierCompanion = u1.o_2.b
        // Sentinel compared by identity with composer.R() in every branch that builds a click
        // action; only a match (or, in branch 21, also a true composer.g(state)) creates a new
        // one.
        val empty = g1.n_2.a
        if (index == 0) {
            val composer = p1 as g1.s_2
            val changed = p2 as Int
            when {
                // U receives the low bit of changed and whether its two low bits differ from 2.
                // For example, changed 2 gives (0, false), changed 3 gives (1, true) and changed 0
                // gives (0, true); a false result sends control to X.
                composer.U(changed and 1, (changed and 3) != 2) -> {
                    val fillWidth = c0.j2_2.g(modifierCompanion, 1.0f)
                    // The same 12f is passed to c0.i_2.h for the column and to k0.e_2.a for the
                    // URL field, so changing it changes both.
                    val spacing = 12f
                    val measurePolicy = c0.y_2.a(c0.i_2.h(spacing), u1.c_2.D, composer, 6)
                    // keyHash, localMap and materialized are all computed from the same composer
                    // before g0 runs.
                    val keyHash = composer.T.hashCode()
                    val localMap = composer.m()
                    val materialized = u1.a_2.c(composer, fillWidth)
                    val factory = u2.g_2.b
                    // This g0 is paired with the closing composer.q(true), and the explanation
                    // text, URL field and button calls sit between the two; branches 1 and 3 keep
                    // the same pairing, so new children belong before that closing call.
                    composer.g0()
                    // S decides whether l(factory) or q0 runs, so exactly one of them precedes the
                    // five g1.t_2 calls that pair each computed value with a u2.g_2 key.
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
                    // bodyStyle is the k field of the value composer.k returns for c1.b9_2.a, cast
                    // to c1.a9_2, and is handed to the explanation text call.
                    val bodyStyle = (composer.k(c1.b9_2.a) as c1.a9_2).k
                    // Looked up twice below: field s of the result colors the explanation text and
                    // field c feeds the button.
                    val colorSchemeLocal = c1.p1_2.a
                    c1.t8_2.b(
                        "Some extension servers require Cloudflare challenge completion. Enter the extension's base URL to solve the challenge.",
                        null, (composer.k(colorSchemeLocal) as c1.n1_2).s, 0L, null, null, 0L, null, null, 0L, 0, false,
                        0, 0, bodyStyle, composer, 0, 0, 65530
                    )
                    // A null in the holder reaches the field call as null, since the cast allows
                    // it.
                    val url = state.value as String?
                    var onUrlChange = composer.R()
                    // ValueSetter(state, 3) is created only when R() returns the sentinel and is
                    // then stored through n0; otherwise whatever R() returns is cast to ok.k and
                    // reused.
                    if (onUrlChange === empty) {
                        onUrlChange = ValueSetter(state, 3)
                        composer.n0(onUrlChange)
                    }
                    val urlChangeHandler = onUrlChange as ok.k
                    val fieldModifier = c0.j2_2.g(modifierCompanion, 1.0f)
                    val fieldShape = k0.e_2.a(spacing)
                    c1.d5_2.a(
                        url, urlChangeHandler, fieldModifier, false, false, null, ExtensionComposables.urlLabel, null,
                        ExtensionComposables.urlLeadingIcon, null, null, false, null, null, null, true, 0, 0,
                        fieldShape, null, composer, 102236592, 12582912, 0, 6160056
                    )
                    // The button uses 10f for its shape rather than spacing, and gets
                    // b2.w_2.c(0.3f, ...) applied to field c of the same color scheme value.
                    c1.s5_2.c(
                        null, k0.e_2.a(10f),
                        c1.s5_2.l(b2.w_2.c(0.3f, (composer.k(colorSchemeLocal) as c1.n1_2).c), composer), null,
                        ExtensionComposables.challengeButtonContent, composer, 196608, 25
                    )
                    composer.q(true)
                }

                else -> {
                    // X is the only call made when U returns false; the same holds in every
                    // composer branch.
                    composer.X()
                }
            }
            return Unit
        }
        if (index == 1) {
            val composer = p1 as g1.s_2
            val changed = p2 as Int
            when {
                composer.U(changed and 1, (changed and 3) != 2) -> {
                    // c0.i_2.c takes the place of branch 0's c0.i_2.h(spacing), the last argument
                    // is 0 rather than 6, and the bare modifierCompanion is used instead of a
                    // full-width one.
                    val measurePolicy = c0.y_2.a(c0.i_2.c, u1.c_2.D, composer, 0)
                    val keyHash = composer.T.hashCode()
                    val localMap = composer.m()
                    val materialized = u1.a_2.c(composer, modifierCompanion)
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
                    c1.t8_2.b(
                        "Announcements", null, ColorTokens.textPrimary(), 0L, j3.v_2.A, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, composer, 196614, 0, 131034
                    )
                    // state must hold an AnnouncementsUiState, or the cast throws.
                    val announcements = state.value as AnnouncementsUiState
                    // A positive newCount gives "<n> new", so newCount 3 prints "3 new"; zero or a
                    // negative count falls back to the fixed notice text. The number in the string
                    // is read again from state.value, not from announcements.
                    c1.t8_2.b(
                        if (announcements.newCount > 0) "${(state.value as AnnouncementsUiState).newCount} new"
                        else "Official Kestrel notices",
                        null, ColorTokens.textSecondary(), oc.a_2.H(12), null, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, composer, 3072, 0, 131058
                    )
                    composer.q(true)
                }

                else -> {
                    composer.X()
                }
            }
            return Unit
        }
        // Branch 2 has no layout of its own: it builds StateAction(state, 18) through the sentinel
        // check and passes it, with MessageIcons.iconButtonContent, to c1.s5_2.j.
        if (index == 2) {
            val composer = p1 as g1.s_2
            val changed = p2 as Int
            when {
                composer.U(changed and 1, (changed and 3) != 2) -> {
                    var onClick = composer.R()
                    if (onClick === empty) {
                        onClick = StateAction(state, 18)
                        composer.n0(onClick)
                    }
                    c1.s5_2.j(
                        onClick as ok.a_2, null, false, null, null, null, MessageIcons.iconButtonContent, composer,
                        805306374, 510
                    )
                }

                else -> {
                    composer.X()
                }
            }
            return Unit
        }
        if (index == 3) {
            val composer = p1 as g1.s_2
            val changed = p2 as Int
            when {
                composer.U(changed and 1, (changed and 3) != 2) -> {
                    // Same group opening and closing as branch 1, with c0.i_2.c and the bare
                    // modifierCompanion.
                    val measurePolicy = c0.y_2.a(c0.i_2.c, u1.c_2.D, composer, 0)
                    val keyHash = composer.T.hashCode()
                    val localMap = composer.m()
                    val materialized = u1.a_2.c(composer, modifierCompanion)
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
                    // The room name is drawn in b2.w_2.f at size 18, and the status line below
                    // reuses that color through b2.w_2.c(0.65f, ...).
                    val roomName = (state.value as LiveChatUiState).roomName
                    val textColor = b2.w_2.f
                    c1.t8_2.b(
                        roomName, null, textColor, oc.a_2.H(18), j3.v_2.A, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, composer, 200064, 0, 131026
                    )
                    // The text is chosen by the ordinal of connectionState, so it follows that
                    // enum's declaration order: ordinal 1 with onlineCount 7 shows "7 online". Any
                    // ordinal above 3 throws a3.e_2(false).
                    val status = when ((state.value as LiveChatUiState).connectionState.ordinal) {
                        0 -> "Connecting…"
                        1 -> "${(state.value as LiveChatUiState).onlineCount} online"
                        2 -> "Offline"
                        3 -> "Connection issue"
                        else -> throw a3.e_2(false)
                    }
                    c1.t8_2.b(
                        status, null, b2.w_2.c(0.65f, textColor), oc.a_2.H(12), null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, composer, 3456, 0, 131058
                    )
                    composer.q(true)
                }

                else -> {
                    composer.X()
                }
            }
            return Unit
        }
        if (index == 4) {
            val composer = p1 as g1.s_2
            val changed = p2 as Int
            when {
                composer.U(changed and 1, (changed and 3) != 2) -> {
                    // A non-null replyingTo switches the hint to the reply wording; null gives the
                    // plain message hint.
                    val text = if ((state.value as LiveChatUiState).replyingTo != null) "Write a reply…" else "Message…"
                    c1.t8_2.b(
                        text, null, b2.w_2.c(0.4f, b2.w_2.f), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, composer, 384, 0, 131066
                    )
                }

                else -> {
                    composer.X()
                }
            }
            return Unit
        }
        if (index == 5) {
            val composer = p1 as g1.s_2
            val changed = p2 as Int
            when {
                composer.U(changed and 1, (changed and 3) != 2) -> {
                    // When isSending is true an indicator sized 22f is drawn, otherwise a "Send"
                    // icon. Each arm opens with d0 and its own key and closes with q(false), so
                    // the two arms never share a key.
                    if ((state.value as LiveChatUiState).isSending) {
                        composer.d0(1860190043)
                        val indicatorModifier = c0.j2_2.o(modifierCompanion, 22f)
                        c1.q5_2.b(2f, 0, 438, 24, b2.w_2.f, 0L, composer, indicatorModifier)
                        composer.q(false)
                    } else {
                        composer.d0(1860522921)
                        c1.e3_2.b(t8.a_2.D(), "Send", null, b2.w_2.f, composer, 3120, 4)
                        composer.q(false)
                    }
                }

                else -> {
                    composer.X()
                }
            }
            return Unit
        }
        if (index == 6) {
            val composer = p1 as g1.s_2
            val changed = p2 as Int
            when {
                composer.U(changed and 1, (changed and 3) != 2) -> {
                    val icon: h2.f
                    // true takes the icon from uk.g0_2.s(); false uses the menu icon held in
                    // zj.e0_2.a.
                    if (state.value as Boolean) {
                        icon = uk.g0_2.s()
                    } else {
                        var menuIcon = zj.e0_2.a
                        // The stored field is checked for null, so the path below runs whenever
                        // the field is still null and is skipped once a value has been stored.
                        if (menuIcon == null) {
                            // Builds and caches the filled menu icon
                            val builder = h2.e_2("Filled.Menu", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                            val fill = b2.w0_2(b2.w_2.b)
                            val path = bo.c_2(2, false)
                            path.w(3.0f, 18.0f)
                            path.t(18.0f)
                            path.C(-2.0f)
                            path.u(3.0f, 16.0f)
                            path.C(2.0f)
                            path.o()
                            path.w(3.0f, 13.0f)
                            path.t(18.0f)
                            path.C(-2.0f)
                            path.u(3.0f, 11.0f)
                            path.C(2.0f)
                            path.o()
                            path.w(3.0f, 6.0f)
                            path.C(2.0f)
                            path.t(18.0f)
                            v1.n_2.s(path, 21.0f, 6.0f, 3.0f, 6.0f)
                            // path.a is added to the builder with the fill made from b2.w_2.b, and
                            // builder.e() then yields the value that is both used here and stored.
                            h2.e_2.d(builder, path.a, 0, fill, null, 1.0f, 0, 2, 1.0f, 14336)
                            menuIcon = builder.e()
                            zj.e0_2.a = menuIcon
                        }
                        icon = menuIcon
                    }
                    // The description reads the same Boolean as the icon, so the two always flip
                    // together.
                    val description = if (state.value as Boolean) "Close quick menu" else "Open quick menu"
                    val tint = b2.w_2.f
                    c1.e3_2.b(icon, description, c0.j2_2.o(modifierCompanion, 22f), tint, composer, 3456, 0)
                }

                else -> {
                    composer.X()
                }
            }
            return Unit
        }
        if (index == 7) {
            val composer = p1 as g1.s_2
            val changed = p2 as Int
            when {
                composer.U(changed and 1, (changed and 3) != 2) -> {
                    // The button appears only when state holds a non-null String; null still runs
                    // a d0 and q(false) pair with a different key but adds nothing between them.
                    if ((state.value as String?) != null) {
                        composer.d0(-1024597914)
                        var onClick = composer.R()
                        if (onClick === empty) {
                            // FlagResetAction(state, 11) is created through the sentinel check and
                            // reused on later runs.
                            onClick = FlagResetAction(state, 11)
                            composer.n0(onClick)
                        }
                        c1.s5_2.b(
                            onClick as ok.a_2, null, false, null,
                            c1.g0_2.a(ColorTokens.accent(), ColorTokens.onAccent(), 0L, 0L, composer, 12), null, null,
                            null, DialogComposables.buttonContent, composer, 805306374, 494
                        )
                        composer.q(false)
                    } else {
                        composer.d0(-1024205826)
                        composer.q(false)
                    }
                }

                else -> {
                    composer.X()
                }
            }
            return Unit
        }
        if (index == 8) {
            val composer = p1 as g1.s_2
            val changed = p2 as Int
            when {
                composer.U(changed and 1, (changed and 3) != 2) -> {
                    // null selects "Checking episodes" and any non-null String selects "Batch
                    // check failed"; the String's own contents are not shown.
                    c1.t8_2.b(
                        if ((state.value as String?) == null) "Checking episodes" else "Batch check failed", null,
                        ColorTokens.textPrimary(), 0L, j3.v_2.A, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        composer, 196608, 0, 131034
                    )
                }

                else -> {
                    composer.X()
                }
            }
            return Unit
        }
        if (index == 9) {
            val composer = p1 as g1.s_2
            val changed = p2 as Int
            when {
                composer.U(changed and 1, (changed and 3) != 2) -> {
                    // Unlike branch 7, the plain String cast requires a non-null value here; the
                    // button appears only for a length above zero, so "" shows nothing.
                    if ((state.value as String).length > 0) {
                        composer.d0(956251897)
                        var onClick = composer.R()
                        if (onClick === empty) {
                            onClick = FlagResetAction(state, 20)
                            composer.n0(onClick)
                        }
                        c1.s5_2.f(
                            onClick as ok.a_2, null, false, null, DialogComposables.textButtonContent, composer,
                            196614, 30
                        )
                        composer.q(false)
                    } else {
                        composer.d0(956598818)
                        composer.q(false)
                    }
                }

                else -> {
                    composer.X()
                }
            }
            return Unit
        }
        // Branches 10, 11 and 12 each wrap state in StateResetAction, with integers 13, 11 and 20,
        // and hand it to a c1.s5_2 call with a different StoreComponents content.
        if (index == 10) {
            val composer = p1 as g1.s_2
            val changed = p2 as Int
            when {
                composer.U(changed and 1, (changed and 3) != 2) -> {
                    var onClick = composer.R()
                    if (onClick === empty) {
                        onClick = StateResetAction(state, 13)
                        composer.n0(onClick)
                    }
                    c1.s5_2.j(
                        onClick as ok.a_2, null, false, null, null, null, StoreComponents.leadingIconContent,
                        composer, 805306374, 510
                    )
                }

                else -> {
                    composer.X()
                }
            }
            return Unit
        }
        if (index == 11) {
            val composer = p1 as g1.s_2
            val changed = p2 as Int
            when {
                composer.U(changed and 1, (changed and 3) != 2) -> {
                    var onClick = composer.R()
                    if (onClick === empty) {
                        onClick = StateResetAction(state, 11)
                        composer.n0(onClick)
                    }
                    c1.s5_2.f(
                        onClick as ok.a_2, null, false, null, StoreComponents.textButtonContent, composer, 196614, 30
                    )
                }

                else -> {
                    composer.X()
                }
            }
            return Unit
        }
        if (index == 12) {
            val composer = p1 as g1.s_2
            val changed = p2 as Int
            when {
                composer.U(changed and 1, (changed and 3) != 2) -> {
                    var onClick = composer.R()
                    if (onClick === empty) {
                        onClick = StateResetAction(state, 20)
                        composer.n0(onClick)
                    }
                    c1.s5_2.j(
                        onClick as ok.a_2, null, false, null, null, null, StoreComponents.actionIconContent,
                        composer, 805306374, 510
                    )
                }

                else -> {
                    composer.X()
                }
            }
            return Unit
        }
        if (index == 13) {
            val composer = p1 as g1.s_2
            val changed = p2 as Int
            when {
                composer.U(changed and 1, (changed and 3) != 2) -> {
                    // A null value is passed as the empty string, so the text call always gets a
                    // non-null argument.
                    val value = state.value as String?
                    c1.t8_2.b(
                        value ?: "", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0,
                        0, 131070
                    )
                }

                else -> {
                    composer.X()
                }
            }
            return Unit
        }
        if (index == 14) {
            val composer = p1 as g1.s_2
            val changed = p2 as Int
            when {
                composer.U(changed and 1, (changed and 3) != 2) -> {
                    var onClick = composer.R()
                    if (onClick === empty) {
                        onClick = SetStateAction(state, 5)
                        composer.n0(onClick)
                    }
                    c1.s5_2.j(
                        onClick as ok.a_2, null, false, null, null, null, StoreComponents.trailingIconContent,
                        composer, 805306374, 510
                    )
                }

                else -> {
                    composer.X()
                }
            }
            return Unit
        }
        if (index == 15) {
            val composer = p1 as g1.s_2
            val changed = p2 as Int
            when {
                composer.U(changed and 1, (changed and 3) != 2) -> {
                    // Branches 15 and 16 run the same body, passing the Boolean in state as the
                    // first argument of c1.j2_2.a.a.
                    c1.j2_2.a.a(state.value as Boolean, null, composer, 0)
                }

                else -> {
                    composer.X()
                }
            }
            return Unit
        }
        if (index == 16) {
            val composer = p1 as g1.s_2
            val changed = p2 as Int
            when {
                composer.U(changed and 1, (changed and 3) != 2) -> {
                    c1.j2_2.a.a(state.value as Boolean, null, composer, 0)
                }

                else -> {
                    composer.X()
                }
            }
            return Unit
        }
        // Branch 17 uses no composer: p1 is only cast to o2.u_2 and dropped, and p2 must be an
        // a2.b_2.
        if (index == 17) {
            p1 as o2.u_2
            val offset = p2 as a2.b_2
            // state must hold a Number. Only the low 32 bits of offset.a are read as a Float and
            // the upper 32 bits are ignored, so with current 10f and low bits encoding 5f the
            // holder becomes 15f.
            val current = (state.value as Number).toFloat()
            // Adds the vertical component of the packed offset
            state.value = Float.fromBits((offset.a and 0xffffffffL).toInt()) + current
            return Unit
        }
        if (index == 18) {
            val composer = p1 as g1.s_2
            val changed = p2 as Int
            when {
                composer.U(changed and 1, (changed and 3) != 2) -> {
                    // The Boolean picks both the icon (bp.e_2.H() when true, ba.d_2.C() when
                    // false) and the matching description.
                    val imageVector = if (state.value as Boolean) bp.e_2.H() else ba.d_2.C()
                    val text = if (state.value as Boolean) "Hide password" else "Show password"
                    c1.e3_2.b(imageVector, text, null, ColorTokens.textSecondary(), composer, 0, 4)
                }

                else -> {
                    composer.X()
                }
            }
            return Unit
        }
        if (index == 19) {
            val composer = p1 as g1.s_2
            val changed = p2 as Int
            when {
                composer.U(changed and 1, (changed and 3) != 2) -> {
                    var onClick = composer.R()
                    if (onClick === empty) {
                        // SetFlagAction(state, 18) is created only on a sentinel match and then
                        // passed with SettingsComposables.iconContent.
                        onClick = SetFlagAction(state, 18)
                        composer.n0(onClick)
                    }
                    c1.s5_2.j(
                        onClick as ok.a_2, null, false, null, null, null, SettingsComposables.iconContent, composer,
                        805306374, 510
                    )
                }

                else -> {
                    composer.X()
                }
            }
            return Unit
        }
        if (index == 20) {
            val composer = p1 as g1.s_2
            val changed = p2 as Int
            when {
                composer.U(changed and 1, (changed and 3) != 2) -> {
                    var onClick = composer.R()
                    if (onClick === empty) {
                        // StateToggleAction(state, 1) follows the same build-once check before
                        // going to c1.s5_2.j.
                        onClick = StateToggleAction(state, 1)
                        composer.n0(onClick)
                    }
                    c1.s5_2.j(
                        onClick as ok.a_2, null, false, null, null, null, SettingsComposables.actionIconContent,
                        composer, 805306374, 510
                    )
                }

                else -> {
                    composer.X()
                }
            }
            return Unit
        }
        if (index == 21) {
            val composer = p1 as g1.s_2
            val changed = p2 as Int
            when {
                composer.U(changed and 1, (changed and 3) != 2) -> {
                    // The text button appears only for a non-empty String; an empty one runs just
                    // the d0 and q(false) pair with its own key.
                    if ((state.value as String).length > 0) {
                        composer.d0(-1935128076)
                        // composer.g(state) is taken into account as well, so SetFlagAction(state,
                        // 26) is rebuilt whenever g reports true, not only when R() gives the
                        // sentinel.
                        val stateChanged = composer.g(state)
                        var onClick = composer.R()
                        if (stateChanged || onClick === empty) {
                            onClick = SetFlagAction(state, 26)
                            composer.n0(onClick)
                        }
                        c1.s5_2.f(
                            onClick as ok.a_2, null, false, null, SettingsComposables.textButtonContent, composer,
                            196608, 30
                        )
                        composer.q(false)
                    } else {
                        composer.d0(-1934390028)
                        composer.q(false)
                    }
                }

                else -> {
                    composer.X()
                }
            }
            return Unit
        }
        // Fallback for every index outside 0 to 21: true selects z0.k.a() with "Ascending", false
        // selects z0.j_2.c() with "Descending".
        val composer = p1 as g1.s_2
        val changed = p2 as Int
        when {
            composer.U(changed and 1, (changed and 3) != 2) -> {
                c1.e3_2.b(
                    if (state.value as Boolean) z0.k.a() else z0.j_2.c(),
                    if (state.value as Boolean) "Ascending" else "Descending",
                    null, b2.w_2.f, composer, 3072, 4
                )
            }

            else -> {
                composer.X()
            }
        }
        return Unit
    }
}
