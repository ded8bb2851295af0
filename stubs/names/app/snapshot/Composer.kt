// app.snapshot.Composer -> androidx.compose.runtime.Composer; the readable aliases below hand on to Composer's own members (letters: g1/s_2.kt).
@file:Suppress("NOTHING_TO_INLINE")

package app.snapshot

import androidx.compose.runtime.CompositionLocalMap

typealias Composer = androidx.compose.runtime.Composer

// shouldExecute with R8's swapped arguments (flags, changed)
inline fun Composer.shouldExecute(flags: Int, changed: Boolean): Boolean = shouldExecute(changed, flags)
inline fun Composer.shouldCompose(flags: Int, changed: Boolean): Boolean = shouldExecute(changed, flags)
inline fun Composer.shouldRun(flags: Int, changed: Boolean): Boolean = shouldExecute(changed, flags)
inline fun Composer.skipping(flags: Int, changed: Boolean): Boolean = shouldExecute(changed, flags)
inline fun Composer.isSkipping(flags: Int, changed: Boolean): Boolean = shouldExecute(changed, flags)

// the private end(isNode): true closes a node, false a replace group
inline fun Composer.end(isNode: Boolean) = if (isNode) endNode() else endReplaceGroup()
inline fun Composer.endGroup(isNode: Boolean) = if (isNode) endNode() else endReplaceGroup()

inline fun Composer.startGroup(key: Int) = startReplaceGroup(key)
inline fun Composer.skipGroup() = skipToGroupEnd()
inline fun Composer.reuseNode() = useNode()
inline fun Composer.changedInt(value: Int): Boolean = changed(value)
inline fun Composer.changedBoolean(value: Boolean): Boolean = changed(value)
inline fun Composer.changedValue(value: Any?): Boolean = changed(value)
inline fun Composer.currentLocalMap(): CompositionLocalMap = currentCompositionLocalMap
inline fun Composer.localMap(): CompositionLocalMap = currentCompositionLocalMap
inline fun Composer.currentLocals(): CompositionLocalMap = currentCompositionLocalMap
inline fun Composer.currentCompositionLocalMap(): CompositionLocalMap = currentCompositionLocalMap

// the private field compositeKeyHashCode
inline val Composer.compositeKeyHash: Long get() = compositeKeyHashCode
inline val Composer.compositionKey: Long get() = compositeKeyHashCode
inline val Composer.keyHash: Long get() = compositeKeyHashCode
inline val Composer.compoundKey: Long get() = compositeKeyHashCode
inline val Composer.compositeKey: Long get() = compositeKeyHashCode
