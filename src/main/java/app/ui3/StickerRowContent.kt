/*
 * Draws one sticker cell per index: it reads stickers[index], works out whether the sticker counts
 * as owned and which badge text applies, and emits a column holding a box with art and badge, the
 * title, and a buy button for unowned coin stickers. Both click actions are StickerClickAction
 * values taken from composer.R() and rebuilt when composer.g reports a new callback or sticker, or
 * when the g1.n_2.a sentinel comes back. The column and the box are each started with g0, created
 * through l or kept through q0 depending on composer.S, configured through the u2.g_2 setters, and
 * ended by q(true) after their children.
 */
package app.ui3

import app.theme.ColorTokens
import builders.BuilderUtil
import app.ui.layout.j2_2
import app.ui.layout.z1_2
import app.compose.s5_2
import app.compose.t8_2
import com.gallavex.belvirel.data.models.Sticker
import g1.R
import g1.S
import g1.T
import g1.U
import g1.X
import g1.d0
import g1.e
import g1.g
import g1.g0
import g1.l
import g1.m
import g1.n0
import g1.q
import g1.q0
import g1.d
import u1.d

/**
 * Sticker grid cell: the sticker art with an optional Locked / Needs Pro / price badge, the title,
 * and a coin-buy button for stickers that are sold for coins and not owned yet.
 */
class StickerRowContent(
    val stickers: List<Sticker>,
    val proUnlocked: Boolean,
    val onBuy: (Sticker) -> Unit,
    val isAdmin: Boolean,
    val errorMessage: String?,
    val balance: Int,
    val onUse: (Sticker) -> Unit,
) : (f0.k, Int, g1.s_2, Int) -> Unit {
    override fun invoke(p1: f0.k, index: Int, composer: g1.s_2, changed: Int) {
        var specialised = changed
        // Masks 6 and 48 are filled in only when the caller left them zero. Example: changed = 0
        // with g(p1) and e(index) both false gives 2 | 16 = 18.
        if (specialised and 6 == 0) {
            specialised = specialised or (if (composer.g(p1)) 4 else 2)
        }
        if (specialised and 48 == 0) {
            specialised = specialised or (if (composer.e(index)) 32 else 16)
        }
        // 18 and 147 = 18, which is not 146, so the body runs; only bits under 147 equal to
        // exactly 146 pass false.
        if (composer.U(specialised and 1, specialised and 147 != 146)) {
            // index must lie within stickers, or List.get throws IndexOutOfBoundsException.
            val s = stickers[index]
            composer.d0(-1752583537)
            // The when compares accessMode case-sensitively while the checks below ignore case, so
            // "PRO" falls to else (owned = s.owned) yet, unowned, still gets Needs Pro.
            val owned = when (s.accessMode) {
                "pro" -> proUnlocked
                "free" -> true
                "sell" -> s.owned
                else -> s.owned
            }
            val isCoinItem = s.accessMode.equals("sell", true) && !s.owned
            // Example: sell, not owned, priceCoins 50 gives isCoinItem true and the badge 50
            // Berries; an owned sticker gets no badge in any mode.
            val badge = when {
                owned -> null
                s.accessMode.equals("pro", true) -> "Needs Pro"
                isCoinItem -> "${s.priceCoins} Berries"
                else -> "Locked"
            }
            val cornerSize = 10f
            val emptyModifier = u1.o_2.b
            val base = y1.g_2.c(emptyModifier, k0.e_2.a(cornerSize))
            val empty = g1.n_2.a
            var cell: u1.r_2 = emptyModifier
            // Only owned stickers get a click layer, built from onBuy with mode 0; `or` makes both
            // g calls run every time.
            if (owned) {
                composer.d0(913316264)
                val currentOnBuy = onBuy
                val changedCell = composer.g(currentOnBuy) or composer.g(s)
                var rememberedAction = composer.R()
                if (changedCell || rememberedAction === empty) {
                    rememberedAction = StickerClickAction(currentOnBuy, s, 0)
                    composer.n0(rememberedAction)
                }
                cell = w.l_2.l(emptyModifier, false, null, rememberedAction as () -> Unit, 15)
                composer.q(false)
            } else {
                composer.d0(913317425)
                composer.q(false)
            }

            // The chain order is y1.g_2.c with the 10f corner value, then the click layer, then
            // w.l_2.g with the background, then c0.c_2.A with spacing.
            cell = base.d(cell)
            val background = if (owned) b2.w_2.j else b2.w_2.c(0.22f, b2.w_2.b)
            val rectangle = b2.d0_2.b
            cell = w.l_2.g(cell, background, rectangle)
            val spacing = 4f
            cell = c0.c_2.A(cell, spacing)

            // Column node holding the art box, the title and the buy button
            val columnPolicy = c0.y_2.a(c0.i_2.c, u1.c_2.E, composer, 48)
            // Key hash, locals and modifier are read before g0 and applied through the setters
            // only after l or q0.
            val columnKeyHash = composer.T.hashCode()
            val columnLocals = composer.m()
            val columnModifier = u1.a_2.c(composer, cell)
            val constructor = u2.g_2.b
            composer.g0()
            if (composer.S) {
                composer.l(constructor)
            } else {
                composer.q0()
            }
            val setMeasurePolicy = u2.g_2.f_2
            g1.t_2.H(composer, columnPolicy, setMeasurePolicy)
            val setLocals = u2.g_2.e
            g1.t_2.H(composer, columnLocals, setLocals)
            val setKeyHash = u2.g_2.g
            g1.t_2.y(composer, columnKeyHash, setKeyHash)
            val reusableCheck = u2.g_2.h
            g1.t_2.D(composer, reusableCheck)
            val setModifier = u2.g_2.d
            g1.t_2.H(composer, columnModifier, setModifier)

            // Box node with the sticker art and the badge on top of it
            val boxPolicy = c0.p_2.d(u1.c_2.y, false)
            val boxKeyHash = composer.T.hashCode()
            val boxLocals = composer.m()
            val boxModifier = u1.a_2.c(composer, emptyModifier)
            composer.g0()
            if (composer.S) {
                composer.l(constructor)
            } else {
                composer.q0()
            }
            g1.t_2.H(composer, boxPolicy, setMeasurePolicy)
            g1.t_2.H(composer, boxLocals, setLocals)
            // The box routes its key hash through BuilderUtil.setCompositeKeyHash with the same
            // setKeyHash and reusableCheck the column passes to t_2.y and t_2.D.
            BuilderUtil.setCompositeKeyHash(boxKeyHash, composer, setKeyHash, composer, reusableCheck)
            g1.t_2.H(composer, boxModifier, setModifier)
            StickerBubble.Content(s.toMessage(), null, 76, false, composer, 384, 10)
            if (badge == null) {
                composer.d0(617756446)
                composer.q(false)
            } else {
                composer.d0(617756447)
                val badgeColor = b2.w_2.f
                val badgeFontSize = oc.a_2.H(9)
                val fontWeight = j3.v_2.A
                t8_2.b(
                    badge,
                    c0.c_2.B(
                        w.l_2.g(
                            y1.g_2.c(j2_2.g(emptyModifier, 1.0f), k0.e_2.c(0.0f, 0.0f, cornerSize, cornerSize, 3)),
                            b2.w_2.c(0.72f, b2.w_2.b),
                            rectangle
                        ),
                        3f,
                        2f
                    ),
                    badgeColor, badgeFontSize, fontWeight, null, 0L, null, q3.k(3), 0L, 2, false, 1,
                    0, null, composer, 200064, 3120, 120272
                )
                composer.q(false)
            }
            // This q(true) pairs with the box's g0; the title and button below follow the box
            // inside the column.
            composer.q(true)

            t8_2.b(
                s.name,
                c0.c_2.E(j2_2.g(emptyModifier, 1.0f), 0.0f, spacing, 0.0f, 0.0f, 13),
                ColorTokens.getText(),
                oc.a_2.H(10),
                null, null, 0L, null, q3.k(3), 0L, 2, false, 1, 0, null, composer, 3120, 3120, 120304
            )

            if (isCoinItem) {
                composer.d0(1232316867)
                // Example: balance 50 with priceCoins 50 enables it because the test is >=;
                // balance 40, isAdmin true or any non-null errorMessage disables it.
                val enabled = !isAdmin && errorMessage == null && balance >= s.priceCoins
                val buttonModifier = c0.c_2.E(j2_2.i(j2_2.g(emptyModifier, 1.0f), 28f), 0.0f, spacing, 0.0f, 0.0f, 13)
                val colors = c1.g0_2.a(ColorTokens.getAccent(), 0L, ColorTokens.getMuted(), 0L, composer, 10)
                val zero = 0f
                val contentPadding = z1_2(spacing, zero, spacing, zero)
                val currentOnUse = onUse
                val changedRef = composer.g(currentOnUse) or composer.g(s)
                var rememberedLambda = composer.R()
                // This action uses mode 1 with onUse, unlike the cell's mode 0 with onBuy.
                if (changedRef || rememberedLambda === empty) {
                    rememberedLambda = StickerClickAction(currentOnUse, s, 1)
                    composer.n0(rememberedLambda)
                }
                s5_2.b(
                    rememberedLambda as () -> Unit,
                    buttonModifier,
                    enabled,
                    null,
                    colors,
                    null,
                    null,
                    contentPadding,
                    o1.j_2.c(597849928, StickerButtonLabel(errorMessage, s, balance), composer),
                    composer,
                    817889328,
                    360
                )
                composer.q(false)
            } else {
                composer.d0(1233719183)
                composer.q(false)
            }
            // These calls pair, in order, with the column's g0 and with the d0(-1752583537) made
            // at the top.
            composer.q(true)
            composer.q(false)
        } else {
            composer.X()
        }
    }
}
