/*
 * Gathers small standalone helpers: StringBuilder concatenation, wrapping integer mixes of hash
 * codes, regex compile-and-match shortcuts, paired composer updates, and a routine that puts a
 * fragment view into a visibility state by detaching, attaching or hiding it. No function keeps
 * state of its own; beyond their arguments they read only static values such as ComposeKeys, the
 * logging switch and the system UTC clock. The builder helpers come in three kinds: some return
 * the builder's whole text, some return the builder for further chaining, and some only mutate it.
 * The SpecialEffectsHelper object at the end exposes a few of them as static methods.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_FUNCTION_RETURN_TYPE") // yj.n_2 is the stdlib's internal Result.Failure
package app.text

import android.util.Log
import android.view.View
import android.view.ViewGroup
import app.collections.MapFactory
import app.compose.EnumOrdinals
import app.fragment.FragmentLogging
import app.node.ColumnStyle
import app.node.ComposeKeys
import app.regex.ContextElements
import app.result.ResultKt2
import app.snapshot.ComposerOps
import app.ui.layout.AlignmentBoxKt
import com.google.android.gms.internal.cast.y4_2
import app.snapshot.n1_2
import app.snapshot.s_2
import java.time.Clock
import java.time.Instant
import java.util.regex.Matcher
import java.util.regex.Pattern
import kotlin.jvm.internal.a0_2
import kotlin.jvm.internal.o_2
import reflect.l_2
import yj.n_2
import g1.f
import g1.g0

/**
 * Maps 1 to 4 onto fixed labels; any other input, including 0 and negatives, yields the
 * four-letter text "null", never a null reference.
 */
fun describeOperationType(type: Int): String = when (type) {
    1 -> "DECLARATION"
    2 -> "FAKE_OVERRIDE"
    3 -> "DELEGATION"
    4 -> "SYNTHESIZED"
    else -> "null"
}

/**
 * Every log line is written only when FragmentLogging reports level 2 enabled. An ordinal outside
 * 0 to 3 falls through the when and changes nothing.
 */
fun applyVisibilityState(state: Int, view: View, container: ViewGroup) {
    if (FragmentLogging.isEnabled(2)) {
        Log.v("FragmentManager", "SpecialEffectsController: Calling apply state")
    }
    // Ordinals: 0 removes the view, 1 shows it, 2 hides it as GONE, 3 as INVISIBLE.
    when (EnumOrdinals.ordinal(state)) {
        0 -> {
            val parent = view.parent
            val parentContainer = parent as? ViewGroup
            // A view with no ViewGroup parent is left as is, so removing an already detached view
            // is a no-op.
            if (parentContainer != null) {
                if (FragmentLogging.isEnabled(2)) {
                    Log.v("FragmentManager", "SpecialEffectsController: Removing view $view from container $parentContainer")
                }
                parentContainer.removeView(view)
            }
        }
        1 -> {
            if (FragmentLogging.isEnabled(2)) {
                Log.v("FragmentManager", "SpecialEffectsController: Setting view $view to VISIBLE")
            }
            val parent = view.parent
            val parentContainer = parent as? ViewGroup
            // The view is added to the given container only when it has no ViewGroup parent; a
            // view already attached elsewhere keeps that parent and is just made visible.
            if (parentContainer == null) {
                if (FragmentLogging.isEnabled(2)) {
                    Log.v("FragmentManager", "SpecialEffectsController: Adding view $view to Container $container")
                }
                container.addView(view)
            }
            view.visibility = View.VISIBLE
        }
        2 -> {
            if (FragmentLogging.isEnabled(2)) {
                Log.v("FragmentManager", "SpecialEffectsController: Setting view $view to GONE")
            }
            view.visibility = View.GONE
        }
        3 -> {
            if (FragmentLogging.isEnabled(2)) {
                Log.v("FragmentManager", "SpecialEffectsController: Setting view $view to INVISIBLE")
            }
            // 4 is the value of View.INVISIBLE, the same result as using the constant.
            view.visibility = 4
        }
    }
}

/**
 * Int arithmetic wraps on overflow: a = 1.0 hashes to 1072693248, and with b = 2, c = 3 the result
 * is 3218079750 wrapped to -1076887546.
 */
fun combineDoubleAndInts(a: Double, b: Int, c: Int): Int = (a.hashCode() + b) * c

/**
 * The sum of b and c is added to the value m0 returns for a, wrapping on overflow.
 */
fun combineHashInts(a: Int, b: Int, c: Int): Int = y4_2.m0(a) + b + c

/**
 * Uses the List content hash, so equal lists give equal results; an empty list hashes to 1, so a =
 * 4, b = 31 gives (1 + 4) * 31 = 155.
 */
fun combineHashList(a: Int, b: Int, list: List<*>): Int = (list.hashCode() + a) * b

fun validatePairAndReturn(
    composer: s_2,
    alignment: androidx.compose.ui.layout.MeasurePolicy,
    otherComposer: s_2,
    locals: n1_2,
    result: Int,
): Int? {
    // Both updates run in this order, composer first; the result is passed through unchanged and,
    // though typed Int?, is never null.
    ComposerOps.update(composer, alignment, ComposeKeys.setAlignment)
    ComposerOps.update(otherComposer, locals, ComposeKeys.setLocals)
    return result
}

/**
 * The number sits between the two texts: value 3, prefix "[", suffix "]" gives "[3]".
 */
fun concatWithInt(value: Int, prefix: String, suffix: String): String =
    StringBuilder(prefix).append(value).append(suffix).toString()

/**
 * The caller's builder is mutated and its whole contents are returned, earlier text included: a
 * builder holding "x" with 5 and "s" returns "x5s".
 */
fun appendLongAndString(value: Long, text: String, builder: StringBuilder): String {
    builder.append(value)
    builder.append(text)
    return builder.toString()
}

/**
 * A null value is appended as the text "null".
 */
fun concatWithObject(value: Any?, prefix: String): String =
    StringBuilder(prefix).append(value).toString()

fun concatThreeStrings(first: String, second: String, third: String): String =
    StringBuilder(first).append(second).append(third).toString()

/**
 * Returns the entire builder text, not just the two parts appended here.
 */
fun appendIntAndString(builder: StringBuilder, value: Int, text: String): String {
    builder.append(value)
    builder.append(text)
    return builder.toString()
}

fun appendStringAndChar(builder: StringBuilder, text: String, ch: Char): String {
    builder.append(text)
    builder.append(ch)
    return builder.toString()
}

fun appendFourStrings(
    builder: StringBuilder,
    first: String,
    second: String,
    third: String,
    fourth: String,
): String {
    builder.append(first)
    builder.append(second)
    builder.append(third)
    builder.append(fourth)
    return builder.toString()
}

/**
 * The number goes after the third text: value 7 with "a", "b", "c", "d" gives "abc7d"; the builder
 * is returned so callers can keep appending.
 */
fun buildStringWithInt(
    value: Int,
    first: String,
    second: String,
    third: String,
    fourth: String,
): StringBuilder =
    StringBuilder(first)
        .append(second)
        .append(third)
        .append(value)
        .append(fourth)

fun newBuilderWithTwo(first: String, second: String, third: String): StringBuilder =
    StringBuilder(first).append(second).append(third)

/**
 * Reads the system clock on every call; two calls can return different instants.
 */
fun currentUtcInstant(message: String): Instant = Clock.systemUTC().instant()

fun singletonMapOf(key: String, value: String): Map<String, String> =
    MapFactory.mapOfPair(Pair<String, String>(key, value))

/**
 * The pattern is recompiled on each call, and a malformed regex throws PatternSyntaxException. The
 * returned matcher has not run yet, so find or matches must be called before reading groups.
 */
fun compileAndMatch(regex: String, patternLabel: String, input: String, matcherLabel: String): Matcher =
    Pattern.compile(regex).matcher(input)

/**
 * Only regex and input shape the matcher; it comes back unstarted like compileAndMatch's.
 */
fun compileAndMatchChecked(
    regex: String,
    patternLabel: String,
    checked: String,
    checkedLabel: String,
    input: String,
): Matcher =
    Pattern.compile(regex).matcher(input)

/**
 * Builds a fresh matcher over input and leaves the search for the given group to
 * ContextElements.findMatch, whose null result is passed back to the caller.
 */
fun findGroupMatch(
    pattern: Pattern,
    input: String,
    inputLabel: String,
    group: Int,
    groupLabel: String,
): MatchResult? =
    ContextElements.findMatch(pattern.matcher(input), group, groupLabel)

fun resolveSharedConstant(keys: ComposeKeys, composer: s_2): ColumnStyle {
    // The factory is read before the composer is touched.
    val factory = ComposeKeys.nodeFactory
    composer.g0()
    return factory
}

fun createReflectionReference(
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    factory: a0_2,
): l_2 =
    factory.f(o_2(owner, name, signature, flags))

/**
 * Returns the failure value instead of throwing, so the caller decides whether and when to raise
 * it.
 */
fun illegalStateError(message: String): n_2 =
    ResultKt2.failureOf(IllegalStateException(message))

fun addStringPair(key: String, value: String, list: ArrayList<Pair<String, String>>) {
    // Appends at the end; an equal key or pair already in the list is not checked for, so
    // duplicates accumulate.
    list.add(Pair<String, String>(key, value))
}

fun appendAllWithInt(
    builder: StringBuilder,
    first: String,
    second: String,
    value: Int,
    suffix: String,
) {
    // Returns nothing; the caller reads the builder afterwards: "a", "b", 7, "c" leaves "ab7c"
    // appended.
    builder.append(first)
    builder.append(second)
    builder.append(value)
    builder.append(suffix)
}

fun appendFourToBuilder(
    builder: StringBuilder,
    first: String,
    second: String,
    third: String,
    fourth: String,
) {
    builder.append(first)
    builder.append(second)
    builder.append(third)
    builder.append(fourth)
}

fun appendBooleans(
    builder: StringBuilder,
    bool1: Boolean,
    text1: String,
    bool2: Boolean,
    text2: String,
) {
    // Booleans append as "true" or "false": true, "/", false, "" appends "true/false".
    builder.append(bool1)
    builder.append(text1)
    builder.append(bool2)
    builder.append(text2)
}

/**
 * The static holder the callers name (`SpecialEffectsHelper.concatWithInt(...)`); the functions
 * above compile into SpecialEffectsHelperKt. `surround` and `wrap` put a count between two texts.
 */
object SpecialEffectsHelper {
    @JvmStatic fun concatWithInt(value: Int, prefix: String, suffix: String): String =
        app.text.concatWithInt(value, prefix, suffix)

    /**
     * Gives exactly the same result as concatWithInt, as does wrap below.
     */
    @JvmStatic fun surround(value: Int, prefix: String, suffix: String): String =
        app.text.concatWithInt(value, prefix, suffix)

    @JvmStatic fun wrap(value: Int, prefix: String, suffix: String): String =
        app.text.concatWithInt(value, prefix, suffix)

    @JvmStatic fun concatThreeStrings(first: String, second: String, third: String): String =
        app.text.concatThreeStrings(first, second, third)

    @JvmStatic fun currentUtcInstant(message: String): Instant = app.text.currentUtcInstant(message)
}
