/*
 * Builds a composed modifier on top of p1 in a fixed order: optional layers for border and
 * onClick, a pointer layer keyed by a StateCallbacks over a Boolean state, a w.l_2.i layer whose
 * width and color follow that state, then a Callback-based key layer and w.l_2.p/w.l_2.k layers
 * sharing one a0.k source. The state, the StateCallbacks and the Callback are taken from
 * composer.R() and built anew only when that call yields the g1.n_2.a sentinel (or, for the
 * Callback, on a reported change). The opening d0 call is matched by q(false) before returning.
 */
package app.ui3

import actions.Callback
import builders.BuilderUtil
import callbacks.StateCallbacks
import g1.R
import g1.d
import g1.d0
import g1.g
import g1.h
import g1.n0
import g1.q

/**
 * Composed modifier: optional focus hooks, a border that is drawn only while the remembered
 * state is set, a key-event handler and clickable handling sharing one interaction source.
 */
class BorderedClickableModifier(
    val border: z1.w_2?,
    val onClick: ((Any?) -> Unit)?,
    val borderWidth: Float,
    val borderColor: Long,
    val shape: b2.t0_2,
    val onLongClick: (() -> Unit)?,
) : (u1.r_2, g1.s_2, Int) -> u1.r_2 {
    override fun invoke(p1: u1.r_2, composer: g1.s_2, changed: Int): u1.r_2 {
        composer.d0(-469691537)

        var localState = composer.R()
        val empty = g1.n_2.a
        if (localState === empty) {
            localState = g1.t_2.A(false)
            composer.n0(localState)
        }
        val pressedState = localState as g1.z0_2<Any?>

        var fallbackInteractionSource = composer.R()
        if (fallbackInteractionSource === empty) {
            fallbackInteractionSource = BuilderUtil.newInteractionSource(composer)
        }
        val interactionSource = fallbackInteractionSource as a0.k

        val emptyModifier = u1.o_2.b
        // A null border or onClick adds u1.o_2.b in place of its layer.
        var base = p1.d(if (border != null) z1.d_2.k(emptyModifier, border) else emptyModifier)
        base = base.d(if (onClick != null) z1.d_2.i(emptyModifier, onClick) else emptyModifier)

        var pointerInputKey = composer.R()
        if (pointerInputKey === empty) {
            pointerInputKey = StateCallbacks(pressedState, 8)
            composer.n0(pointerInputKey)
        }

        val pressed = pressedState.value as Boolean
        // Example: borderWidth 2f with the state true gives 2f and borderColor; false gives 0f and
        // b2.w_2.j, so the layer stays in the chain.
        val widthPx = if (pressed) this.borderWidth else 0f
        val colorArg = if (pressed) this.borderColor else b2.w_2.j
        base = w.l_2.i(
            z1.d_2.t(base, pointerInputKey as (Any?) -> Unit),
            widthPx,
            colorArg,
            shape
        )

        // `or` runs both calls, so g(onLongClick) is evaluated even when h(true) is true.
        val needsLongClickRegen = composer.h(true) or composer.g(onLongClick)
        var longClickKey = composer.R()
        if (needsLongClickRegen || longClickKey === empty) {
            longClickKey = Callback(5, onLongClick)
            composer.n0(longClickKey)
        }

        base = w.l_2.k(
            w.l_2.p(m2.c_2.e(base, longClickKey as (Any?) -> Boolean), true, interactionSource),
            interactionSource,
            null,
            true,
            null,
            onLongClick,
            24
        )

        composer.q(false)
        return base
    }
}
