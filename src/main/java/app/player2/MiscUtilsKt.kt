/*
 * Groups small standalone helpers: writers that store a measure policy, locals, key hash or
 * modifier into composers under ComposeKeys entries, string builders for fixed layouts of strings
 * and ints, null-parameter checks that throw NullPointerException, a release routine that picks
 * how to free a resource by its runtime type, and builders for maps and sets. The helpers share no
 * state and need no call order.
 */
package app.player2

import android.content.res.TypedArray
import android.media.MediaDrm
import android.media.MediaMetadataRetriever
import app.check.Checks
import app.di.Binding
import app.format.FormatPart
import app.snapshot.Composer
import app.snapshot.ComposerOps
import androidx.compose.runtime.CompositionLocalMap
import app.strings.BuilderUtil
import androidx.compose.ui.layout.MeasurePolicy
import app.ui.layout.PaddingModifiers
import app.ui.layout.SizeModifiers
import app.ui.modifier.Modifier
import app.ui.modifier.ModifierCompanion
import app.ui.node.ComposeKeys
import app.util.NumberBoxing
import java.util.Collections
import java.util.concurrent.ExecutorService
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.a0_2
import kotlin.jvm.internal.l_2

/**
 * Writes policy into composer and locals into localsComposer under their keys, then returns result
 * unchanged.
 */
fun bindFirstPair(
    composer: Composer,
    policy: MeasurePolicy,
    localsComposer: Composer,
    locals: CompositionLocalMap,
    result: Int
): Int? {
    ComposerOps.set(composer, policy, ComposeKeys.measurePolicy)
    ComposerOps.set(localsComposer, locals, ComposeKeys.locals)
    return result
}

fun bindSecondPair(
    composer: Composer,
    boxState: MeasurePolicy,
    localsComposer: Composer,
    locals: CompositionLocalMap,
    result: Int
): Int? {
    ComposerOps.set(composer, boxState, ComposeKeys.measurePolicy)
    ComposerOps.set(localsComposer, locals, ComposeKeys.locals)
    return result
}

/**
 * i counts back from the end. 1 gives the last element and list.size gives the first. An i of 0 or
 * above the size throws IndexOutOfBoundsException.
 */
fun getFromEnd(i: Int, list: ArrayList<*>): Any? {
    return list.get(list.size - i)
}

/**
 * Example: (3, 7, "[", ",", "]") gives "[3,7]".
 */
fun concatWithInts(i: Int, i2: Int, prefix: String, middle: String, suffix: String): String {
    val sb = StringBuilder(prefix)
    sb.append(i)
    sb.append(middle)
    sb.append(i2)
    sb.append(suffix)
    return sb.toString()
}

/**
 * The int is placed before the string, so (5, "px") gives "5px".
 */
fun concatIntString(i: Int, prefix: String): String {
    return "" + i + prefix
}

fun concatStringInt(prefix: String, i: Int): String {
    val sb = StringBuilder(prefix)
    sb.append(i)
    return sb.toString()
}

/**
 * The parts are interleaved as a, i1, b, i2, so ("w=", ",h=", 4, 8) gives "w=4,h=8".
 */
fun concatMixed(a: String, b: String, i1: Int, i2: Int): String {
    val sb = StringBuilder(a)
    sb.append(i1)
    sb.append(b)
    sb.append(i2)
    return sb.toString()
}

fun concatFive(a: String, b: String, c: String, d: String, e: String): String {
    val sb = StringBuilder(a)
    sb.append(b)
    sb.append(c)
    sb.append(d)
    sb.append(e)
    return sb.toString()
}

/**
 * This appends into the caller's builder, so sb keeps the added text after the call. The flag is
 * written as "true" or "false".
 */
fun appendBoolAndString(suffix: String, sb: StringBuilder, flag: Boolean): String {
    sb.append(flag)
    sb.append(suffix)
    return sb.toString()
}

fun concatWithObject(prefix: String, obj: FormatPart, suffix: String): String {
    val sb = StringBuilder(prefix)
    sb.append(obj)
    sb.append(suffix)
    return sb.toString()
}

fun appendListAndChar(sb: StringBuilder, list: List<*>, ch: Char): String {
    sb.append(list)
    sb.append(ch)
    return sb.toString()
}

fun appendClassName(r: a0_2, cls: Class<*>, sb: StringBuilder): String {
    sb.append(r.b(cls))
    return sb.toString()
}

/**
 * Unlike concatFive, this returns the builder itself, so the caller can keep appending.
 */
fun newBuilderFromParts(a: String, b: String, c: String, d: String, e: String): StringBuilder {
    return StringBuilder(a).append(b).append(c).append(d).append(e)
}

/**
 * Returns a mutable HashMap holding the one entry, so more bindings can be put into it later.
 */
fun singletonMap(key: Class<*>, value: Binding): HashMap<Class<*>, Binding> {
    val map = HashMap<Class<*>, Binding>()
    map.put(key, value)
    return map
}

/**
 * The map is copied first, so later changes to the argument do not show through the returned
 * read-only view.
 */
fun unmodifiableCopy(map: HashMap<Any?, Any?>): Map<Any?, Any?> {
    return Collections.unmodifiableMap(HashMap(map))
}

fun applyFloatAndRange(
    companion: androidx.compose.ui.Modifier,
    f: Float,
    composer: Composer,
    otherCompanion: androidx.compose.ui.Modifier,
    f2: Float
): Modifier {
    // Only the height modifier is emitted; the fill-width modifier (f2 the fraction) is returned for the caller to use.
    PaddingModifiers.emit(composer, SizeModifiers.height(companion, f))
    return c0.j2_2.g(otherCompanion, f2)
}

fun checkAllValid(a: Int, b: Int, c: Int, d: Int, e: Int) {
    Checks.check(a)
    Checks.check(b)
    Checks.check(c)
    Checks.check(d)
    Checks.check(e)
}

// A flag of 0 means the parameter was null; the message names the calling method.
fun requireNonNullParam(flag: Int, paramName: String) {
    if (flag == 0) {
        // The loop skips frames up to the first l_2 frame, then past all consecutive l_2 frames.
        // The frame reached next is the one named in the message.
        val stackTrace = Thread.currentThread().stackTrace
        val className = l_2::class.java.name
        var i = 0
        while (stackTrace[i].className != className) i++
        while (stackTrace[i].className == className) i++
        val element = stackTrace[i]
        val sb = StringBuilder("Parameter specified as non-null is null: method ")
        sb.append(element.className)
        sb.append(".")
        sb.append(element.methodName)
        sb.append(", parameter ")
        sb.append(paramName)
        val e = NullPointerException(sb.toString())
        l_2.i(e, l_2::class.java.name)
        throw e
    }
}

/**
 * Stores a under key b and c under key d. If b equals d, the second put overwrites the first.
 */
fun putTwoBoxed(a: Int, map: HashMap<String, Any?>, b: String, c: Int, d: String) {
    map.put(b, NumberBoxing.box(a))
    map.put(d, NumberBoxing.box(c))
}

/**
 * Three separate composers are written: one for the key hash, one for the node update and one for
 * the modifier.
 */
fun applyConfig(
    composer: Composer,
    keyHash: Int?,
    updateComposer: Composer,
    modifierComposer: Composer,
    modifier: Modifier
) {
    ComposerOps.setKeyHash(composer, keyHash, ComposeKeys.keyHash)
    ComposerOps.update(updateComposer, ComposeKeys.nodeUpdate)
    ComposerOps.set(modifierComposer, modifier, ComposeKeys.modifier)
}

// Releases the resource in the way its type requires; null is rejected.
fun closeResource(closeable: AutoCloseable?) {
    val autoCloseable = closeable as? AutoCloseable
    if (autoCloseable != null) {
        autoCloseable.close()
        return
    }
    val executor = closeable as? ExecutorService
    if (executor != null) {
        // The common pool is left running. Any other executor is shut down, then awaited in
        // one-day steps until it terminates.
        if (executor !== ForkJoinPool.commonPool()) {
            var terminated = executor.isTerminated
            if (!terminated) {
                executor.shutdown()
                var interrupted = false
                while (!terminated) {
                    try {
                        terminated = executor.awaitTermination(1, TimeUnit.DAYS)
                    } catch (e: java.lang.InterruptedException) {
                        if (!interrupted) {
                            executor.shutdownNow()
                            interrupted = true
                        }
                    }
                }
                if (interrupted) {
                    Thread.currentThread().interrupt()
                }
            }
        }
        return
    }
    // TypedArray, MediaMetadataRetriever and MediaDrm are freed with recycle or release instead of
    // close.
    val typedArray = closeable as? TypedArray
    if (typedArray != null) {
        typedArray.recycle()
        return
    }
    val mmr = closeable as? MediaMetadataRetriever
    if (mmr != null) {
        mmr.release()
        return
    }
    val drm = closeable as? MediaDrm
    if (drm != null) {
        drm.release()
        return
    }
    throw IllegalArgumentException()
}

/**
 * Duplicate strings collapse, so the set grows by between 0 and 4 entries.
 */
fun addAllStrings(set: HashSet<String>, a: String, b: String, c: String, d: String) {
    set.add(a)
    set.add(b)
    set.add(c)
    set.add(d)
}

/**
 * The Boolean result of changed(flag) is discarded.
 */
fun applyFlag(companion: androidx.compose.ui.Modifier, f: Float, composer: Composer, flag: Boolean) {
    PaddingModifiers.emit(composer, SizeModifiers.height(companion, f))
    composer.changed(flag)
}

/**
 * Unlike requireNonNullParam, this skips the stack lookup, and the message is just the name
 * followed by " must not be null".
 */
fun requireNonNullString(flag: Int, name: String) {
    if (flag == 0) {
        val e = NullPointerException(BuilderUtil.concat(name, " must not be null"))
        l_2.i(e, l_2::class.java.name)
        throw e
    }
}
