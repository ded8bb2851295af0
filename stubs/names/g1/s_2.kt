// g1.s_2 -> androidx.compose.runtime.Composer (R8's devirtualised ComposerImpl); the letters hand on to Composer's own members.
@file:Suppress("NOTHING_TO_INLINE")

package g1

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.ScopeUpdateScope

typealias s_2 = Composer

/** shouldExecute with R8's swapped arguments: U(flags, changed). */
inline fun Composer.U(flags: Int, changed: Boolean): Boolean = shouldExecute(changed, flags)
inline fun Composer.X() = skipToGroupEnd()
/** The private end(isNode): q(true) closes a node, q(false) a replace group. */
inline fun Composer.q(isNode: Boolean) = if (isNode) endNode() else endReplaceGroup()
inline fun Composer.R(): Any? = rememberedValue()
inline fun Composer.n0(value: Any?) = updateRememberedValue(value)
inline fun Composer.d0(key: Int) = startReplaceGroup(key)
inline fun Composer.e0(key: Int): Composer = startRestartGroup(key)
inline fun Composer.u(): ScopeUpdateScope? = endRestartGroup()
inline fun Composer.g(value: Any?): Boolean = changed(value)
inline fun Composer.i(value: Any?): Boolean = changedInstance(value)
inline fun Composer.e(value: Int): Boolean = changed(value)
inline fun Composer.h(value: Boolean): Boolean = changed(value)
inline fun Composer.d(value: Float): Boolean = changed(value)
inline fun Composer.f(value: Long): Boolean = changed(value)
inline fun Composer.c(value: Double): Boolean = changed(value)
inline fun <T> Composer.k(local: CompositionLocal<T>): T = consume(local)
inline fun Composer.m(): CompositionLocalMap = currentCompositionLocalMap
inline fun Composer.g0() = startReusableNode()
inline fun <T> Composer.l(noinline factory: () -> T) = createNode(factory)
inline fun Composer.q0() = useNode()
inline fun Composer.Z() = startDefaults()
inline fun Composer.D(): Boolean = defaultsInvalid
inline fun Composer.r() = endDefaults()

/** The private field compositeKeyHashCode. */
inline val Composer.T: Long get() = compositeKeyHashCode
/** The private field inserting. */
inline val Composer.S: Boolean get() = inserting

/** The restart lambda of a restart group (R8's field d of the scope): setting it is updateScope. */
var ScopeUpdateScope.d: Function2<Composer, Int, Unit>
    get() = throw UnsupportedOperationException("the restart lambda is write-only")
    set(value) = updateScope(value)
