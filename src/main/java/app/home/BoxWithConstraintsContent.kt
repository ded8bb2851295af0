/*
 * Lays out the tab bar inside a constraint scope. It splits the measured max width, less an 8-unit
 * inset, evenly among tabCount tabs, then animates a float between the transition's current and
 * target tab index. That float is turned into a horizontal offset for an indicator emitted after
 * the row of tabs. Values that only need rebuilding when the transition, the animated value, the
 * tab width or the layout direction change are cached with composer.R and composer.n0, and
 * g1.n_2.a marks an empty slot. The bar is clipped to shape, passed through hazeState, filled and
 * bordered before content places the tabs in a row.
 */
package app.home

import app.snapshot.w2
import g1.R
import g1.S
import g1.T
import g1.U
import g1.X
import g1.d
import g1.d0
import g1.g
import g1.g0
import g1.h
import g1.k
import g1.l
import g1.m
import g1.n0
import g1.q
import g1.q0
import u1.d

/**
 * Content of the tab bar: a blurred pill row with a sliding indicator under the selected tab.
 */
class BoxWithConstraintsContent(
    val density: r3.c_2,
    val transition: u.o1_2,
    val shape: k0.d_2,
    val hazeState: ih.q_2,
    val content: o1.e_2,
    val tabCount: Int,
    val indicatorShape: k0.d_2
) : Function3<Any?, Any?, Any?, Unit> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        val scope = p1 as c0.x_2
        val composer = p2 as g1.s_2
        var changed = p3 as Int
        // When neither bit of mask 6 is set, 4 or 2 is OR-ed in depending on composer.g(scope);
        // for example, changed 0 becomes 4 or 2.
        if ((changed and 6) == 0) {
            changed = changed or if (composer.g(scope)) 4 else 2
        }
        // (changed and 0x13) != 18 is false only when bits 1 and 4 are set and bit 0 is clear, as
        // with changed 18; when composer.U returns false, the else branch calls composer.X and
        // nothing is laid out.
        if (composer.U(changed and 1, (changed and 0x13) != 18)) {
            val maxWidth = r3.a_2.h(scope.b)
            val density = this.density
            // Example: if density.f0(8f) gives 20 and maxWidth is 400, available is 380, and with
            // tabCount 4 tabWidth is 95; a tabCount of 0 makes the float division yield Infinity
            // rather than throw.
            val available = maxWidth - density.f0(8f)
            val count = tabCount.toFloat()
            val tabWidth = available / count
            val isLtr = composer.k(v2.j1_2.n) == r3.m_2.Ltr
            val converter = u.c_2.j
            val transition = this.transition
            val seeking = transition.g()
            val state = transition.a
            val empty = g1.n_2.a
            val current: Any?
            if (!seeking) {
                composer.d0(1666573488)
                val transitionChanged = composer.g(transition)
                var remembered = composer.R()
                if (transitionChanged || remembered === empty) {
                    // Read the current state without recording the read in the active snapshot.
                    val snapshot = s1.p_2.e()
                    val readObserver = snapshot?.e()
                    val previous = s1.p_2.h(snapshot)
                    try {
                        remembered = state.A1()
                    } finally {
                        // Runs in finally, so previous and readObserver are handed back to
                        // s1.p_2.k even if A1 throws.
                        s1.p_2.k(snapshot, previous, readObserver)
                    }
                    composer.n0(remembered)
                }
                composer.q(false)
                current = remembered
            } else {
                composer.d0(1666827533)
                composer.q(false)
                current = state.A1()
            }
            // The starting value must be a Number, or this cast throws ClassCastException.
            val currentIndex = (current as Number).toInt()
            composer.d0(-1457848348)
            composer.q(false)
            val initialValue = currentIndex.toFloat()
            val targetChanged = composer.g(transition)
            var targetState = composer.R()
            // The target index is held in the object g1.t_2.t builds from
            // TransitionValue(transition, 0). It is cached per transition, so later passes read
            // its value without creating a new wrapper.
            if (targetChanged || targetState === empty) {
                targetState = g1.t_2.t(TransitionValue(transition, 0))
                composer.n0(targetState)
            }
            val targetIndex = ((targetState as w2<*>).value as Number).toInt()
            composer.d0(-1457848348)
            composer.q(false)
            val targetValue = targetIndex.toFloat()
            val segmentChanged = composer.g(transition)
            var segment = composer.R()
            if (segmentChanged || segment === empty) {
                segment = g1.t_2.t(TransitionValue(transition, 1))
                composer.n0(segment)
            }
            (segment as w2<*>).value as u.k1_2
            composer.d0(-1843366408)
            // The animation moves between tab indices such as 0f and 2f, not pixels; pixels come
            // later from tabWidth.
            val animationSpec = u.c_2.q(0.78f, 520.0f, null, 4)
            composer.q(false)
            val animation = u.s1_2.c(transition, initialValue, targetValue, animationSpec, converter, composer, 196608)
            // Uses non-short-circuit or, so all three checks run on every pass; a change in any of
            // them rebuilds the offset wrapper.
            val offsetChanged = composer.d((animation.A.value as Number).toFloat()) or composer.d(tabWidth) or composer.h(isLtr)
            var offset = composer.R()
            if (offsetChanged || offset === empty) {
                offset = g1.t_2.t(IndicatorOffset(isLtr, tabWidth, scope, animation))
                composer.n0(offset)
            }
            // The indicator position is the IndicatorOffset value passed through density.X before
            // it is used as a modifier offset.
            val indicatorOffset = density.X(((offset as w2<*>).value as Number).toFloat())
            val base = u1.o_2.b
            val barModifier = c0.j2_2.g(c0.j2_2.i(base, 64f), 1.0f)
            val shape = this.shape
            val clipped = y1.g_2.c(barModifier, shape)
            val style = ih.r_2(listOf(ih.t_2(b2.w_2.c(0.2f, b2.w_2.b))), 20f, 0.04f, 17)
            val blurred = ih.e_2.e(clipped, hazeState, style)
            val background = b2.w_2.c(0.55f, b2.d0_2.d(4279505940L))
            val rectangle = b2.d0_2.b
            val withBackground = w.l_2.g(blurred, background, rectangle)
            val borderWidth = 1f
            val white = b2.w_2.f
            val bordered = w.l_2.i(withBackground, borderWidth, b2.w_2.c(0.1f, white), shape)
            val innerPadding = 4f
            val padded = c0.c_2.B(bordered, innerPadding, innerPadding)
            val centerVertically = u1.c_2.B
            val rowPolicy = c0.d2_2.a(c0.i_2.a, centerVertically, composer, 48)
            val keyHash = composer.T.hashCode()
            val localMap = composer.m()
            val materialized = u1.a_2.c(composer, padded)
            val factory = u2.g_2.b
            // Each layout node here follows the same sequence: composer.g0, then
            // composer.l(factory) when composer.S is true or composer.q0 otherwise, then the five
            // setter calls, then the children, closed by composer.q(true).
            composer.g0()
            if (composer.S) {
                composer.l(factory)
            } else {
                composer.q0()
            }
            g1.t_2.H(composer, rowPolicy, u2.g_2.f_2)
            g1.t_2.H(composer, localMap, u2.g_2.e)
            g1.t_2.y(composer, keyHash, u2.g_2.g)
            g1.t_2.D(composer, u2.g_2.h)
            g1.t_2.H(composer, materialized, u2.g_2.d)
            val rowScope = c0.h2_2.a
            // Tabs come from content, called with the row scope and the constant 6 as its flags.
            content.invoke(rowScope, composer, 6)
            composer.q(true)
            // The indicator is offset by innerPadding plus indicatorOffset, and its 1.0f / count
            // factor matches one tab out of tabCount, for example 0.25 for 4 tabs. It is emitted
            // after the row closes.
            val indicatorModifier = c0.j2_2.i(c0.c_2.x(c0.c_2.C(base, innerPadding, 0.0f, 2), indicatorOffset, 0.0f, 2), 56f).d(c0.j2_2.g(base, 1.0f / count))
            val indicatorShape = this.indicatorShape
            c0.p_2.a(w.l_2.i(w.l_2.g(y1.g_2.c(indicatorModifier, indicatorShape), b2.w_2.c(0.12f, white), rectangle), borderWidth, b2.w_2.c(0.18f, white), indicatorShape), composer, 0)
        } else {
            composer.X()
        }
    }
}
