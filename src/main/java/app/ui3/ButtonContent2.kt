/*
 * Renders the content of one of twelve explicit kind values, or a fallback for any other value,
 * with isActive deciding what appears. Every branch first casts p1 to the type that kind expects,
 * then runs its body only when composer.U accepts the low bit of changed and the test changed and
 * 17 != 16, and otherwise calls composer.X. Kinds 0, 2, 5, 8 and 11 show either a q5_2 call or the
 * t8_2 call with their label string. Kinds 6 and 7 put the q5_2 call and a spacer before a label
 * that is drawn on both paths. Kinds 1, 9, 10 and the fallback only switch the label's wording,
 * and kinds 3 and 4 hand isActive to AppScreens.StatusItem.
 */
package app.ui3

import app.schedule.AppScreens
import app.theme.ColorTokens
import app.ui.layout.j2_2
import app.compose.q5_2
import app.compose.t8_2
import g1.U
import g1.X
import g1.d0
import g1.q

/**
 * Contents of several buttons and list items, chosen by [kind]; [isActive] switches between a
 * progress indicator and the label, or picks the label's wording.
 */
class ButtonContent2(isActive: Boolean, kind: Int) : (Any, g1.s_2, Int) -> Unit {
    val kind: Int = kind
    val isActive: Boolean = isActive

    override fun invoke(p1: Any, composer: g1.s_2, changed: Int) {
        // Any kind outside 0 to 11, negatives included, reaches the else branch and shows the
        // Close room wording.
        when (kind) {
            0 -> {
                // A p1 of another type throws ClassCastException here before anything is drawn;
                // kinds 3 and 4 require e0.b_2 instead.
                p1 as c0.g2_2
                // Worked check: changed = 16 gives changed and 17 == 16, so U receives 0 and
                // false; changed = 17 gives 1 and true. The same test guards every branch below.
                if (composer.U(changed and 1, changed and 17 != 16)) {
                    // When active, the q5_2 call replaces the label entirely; each path wraps its
                    // content in d0 under its own key and a matching q(false).
                    if (isActive) {
                        composer.d0(582901925)
                        val indicatorModifier = j2_2.o(u1.o_2.b, 20f)
                        q5_2.b(2f, 0, 438, 24, b2.w_2.b, 0L, composer, indicatorModifier)
                        composer.q(false)
                    } else {
                        composer.d0(583135169)
                        t8_2.b(
                            "Use photo", null, b2.w_2.b, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, composer, 390, 0, 131066
                        )
                        composer.q(false)
                    }
                } else {
                    composer.X()
                }
            }

            1 -> {
                p1 as c0.g2_2
                if (composer.U(changed and 1, changed and 17 != 16)) {
                    // The icon, the 4f j2_2.s spacer and the label are drawn on both paths;
                    // isActive changes only the wording, Add Repo or Install.
                    val icon = ca.o_2.t()
                    val emptyModifier = u1.o_2.b
                    c1.e3_2.b(icon, null, j2_2.o(emptyModifier, 16f), 0L, composer, 432, 8)
                    c0.c_2.h(composer, j2_2.s(emptyModifier, 4f))
                    t8_2.b(
                        if (isActive) "Add Repo" else "Install", null, 0L, oc.a_2.H(11), j3.v_2.y, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, composer, 199680, 0, 131030
                    )
                } else {
                    composer.X()
                }
            }

            2 -> {
                p1 as c0.g2_2
                if (composer.U(changed and 1, changed and 17 != 16)) {
                    // Same swap as kind 0, but b2.w_2.f goes to q5_2 where kind 0 passes b2.w_2.b.
                    if (isActive) {
                        composer.d0(2138078897)
                        q5_2.b(2f, 0, 438, 24, b2.w_2.f, 0L, composer, j2_2.o(u1.o_2.b, 20f))
                        composer.q(false)
                    } else {
                        composer.d0(-2009236003)
                        t8_2.b(
                            "Flip Coin", null, 0L, 0L, j3.v_2.A, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            composer, 196614, 0, 131038
                        )
                        composer.q(false)
                    }
                } else {
                    composer.X()
                }
            }

            3 -> {
                // Kinds 3 and 4 have identical bodies: both forward isActive to
                // AppScreens.StatusItem with 0 as its last argument.
                p1 as e0.b_2
                if (composer.U(changed and 1, changed and 17 != 16)) {
                    AppScreens.StatusItem(isActive, composer, 0)
                } else {
                    composer.X()
                }
            }

            4 -> {
                p1 as e0.b_2
                if (composer.U(changed and 1, changed and 17 != 16)) {
                    AppScreens.StatusItem(isActive, composer, 0)
                } else {
                    composer.X()
                }
            }

            5 -> {
                p1 as c0.g2_2
                if (composer.U(changed and 1, changed and 17 != 16)) {
                    // Passes 16f to j2_2.o where kinds 0 and 2 pass 20f; the Apply label takes
                    // b2.w_2.f and oc.a_2.H(13).
                    if (isActive) {
                        composer.d0(1264822235)
                        q5_2.b(2f, 0, 438, 24, b2.w_2.f, 0L, composer, j2_2.o(u1.o_2.b, 16f))
                        composer.q(false)
                    } else {
                        composer.d0(1265075567)
                        t8_2.b(
                            "Apply", null, b2.w_2.f, oc.a_2.H(13), j3.v_2.z, null, 0L, null, null, 0L, 0, false,
                            0, 0, null, composer, 200070, 0, 131026
                        )
                        composer.q(false)
                    }
                } else {
                    composer.X()
                }
            }

            6 -> {
                p1 as c0.g2_2
                if (composer.U(changed and 1, changed and 17 != 16)) {
                    // The Disable 2FA label below is drawn on both paths; only the active path
                    // adds the q5_2 call in ColorTokens.getDanger() and an 8f spacer ahead of it.
                    if (isActive) {
                        composer.d0(-693162230)
                        val emptyModifier = u1.o_2.b
                        val indicatorModifier = j2_2.o(emptyModifier, 18f)
                        q5_2.b(2f, 0, 390, 24, ColorTokens.getDanger(), 0L, composer, indicatorModifier)
                        c0.c_2.h(composer, j2_2.s(emptyModifier, 8f))
                        composer.q(false)
                    } else {
                        composer.d0(-692940239)
                        composer.q(false)
                    }
                    t8_2.b(
                        "Disable 2FA", null, 0L, oc.a_2.H(14), j3.v_2.z, null, 0L, null, null, 0L, 2, false, 1,
                        0, null, composer, 199680, 3504, 116694
                    )
                } else {
                    composer.X()
                }
            }

            7 -> {
                p1 as c0.g2_2
                if (composer.U(changed and 1, changed and 17 != 16)) {
                    // Mirrors kind 6 step for step, except that the 8f spacer goes through j2_2.o
                    // where kind 6 uses j2_2.s.
                    if (isActive) {
                        composer.d0(-608844116)
                        val emptyModifier = u1.o_2.b
                        val indicatorModifier = j2_2.o(emptyModifier, 18f)
                        q5_2.b(2f, 0, 390, 24, ColorTokens.getDanger(), 0L, composer, indicatorModifier)
                        c0.c_2.h(composer, j2_2.o(emptyModifier, 8f))
                        composer.q(false)
                    } else {
                        composer.d0(-608569270)
                        composer.q(false)
                    }
                    t8_2.b(
                        "Sign out other devices", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, composer, 6, 0, 131070
                    )
                } else {
                    composer.X()
                }
            }

            8 -> {
                p1 as c0.g2_2
                if (composer.U(changed and 1, changed and 17 != 16)) {
                    // Both the q5_2 call and the Remove label take ColorTokens.getDanger().
                    if (isActive) {
                        composer.d0(-1285676552)
                        val indicatorModifier = j2_2.o(u1.o_2.b, 16f)
                        q5_2.b(2f, 0, 390, 24, ColorTokens.getDanger(), 0L, composer, indicatorModifier)
                        composer.q(false)
                    } else {
                        composer.d0(-1285458963)
                        t8_2.b(
                            "Remove", null, ColorTokens.getDanger(), 0L, j3.v_2.z, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, composer, 196614, 0, 131034
                        )
                        composer.q(false)
                    }
                } else {
                    composer.X()
                }
            }

            9 -> {
                p1 as c0.g2_2
                if (composer.U(changed and 1, changed and 17 != 16)) {
                    // No q5_2 call here: isActive only swaps Change PFP for Uploading followed by
                    // an ellipsis character.
                    t8_2.b(
                        if (isActive) "Uploading\u2026" else "Change PFP", null, 0L, oc.a_2.H(14), j3.v_2.z, null,
                        0L, null, null, 0L, 0, false, 0, 0, null, composer, 199680, 0, 131030
                    )
                } else {
                    composer.X()
                }
            }

            10 -> {
                p1 as c0.g2_2
                if (composer.U(changed and 1, changed and 17 != 16)) {
                    // True selects Disable activity and false selects Enable activity, with all
                    // other arguments the same.
                    t8_2.b(
                        if (isActive) "Disable activity" else "Enable activity", null, 0L, 0L, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070
                    )
                } else {
                    composer.X()
                }
            }

            11 -> {
                p1 as c0.g2_2
                if (composer.U(changed and 1, changed and 17 != 16)) {
                    // Swap kind like 0, passing 18f to j2_2.o for the q5_2 call.
                    if (isActive) {
                        composer.d0(1269997393)
                        q5_2.b(2f, 0, 438, 24, b2.w_2.f, 0L, composer, j2_2.o(u1.o_2.b, 18f))
                        composer.q(false)
                    } else {
                        composer.d0(1270229862)
                        t8_2.b(
                            "Buy", null, 0L, 0L, j3.v_2.z, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            composer, 196614, 0, 131038
                        )
                        composer.q(false)
                    }
                } else {
                    composer.X()
                }
            }

            else -> {
                p1 as c0.g2_2
                if (composer.U(changed and 1, changed and 17 != 16)) {
                    // isActive selects Leaving... over Close room, and the label takes b2.w_2.f on
                    // both paths.
                    t8_2.b(
                        if (isActive) "Leaving..." else "Close room", null, b2.w_2.f, 0L, null, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, composer, 384, 0, 131066
                    )
                } else {
                    composer.X()
                }
            }
        }
    }
}
