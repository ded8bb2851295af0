/*
 * Packs many unrelated one-argument functions into a single class, with kind choosing the body:
 * full-row grid spans, HTML node text, JSON builder settings, a night-mode test, character tests,
 * extension backup config updates and reflection name formatting. Each branch casts its argument
 * to the type it expects, so a mismatched argument throws ClassCastException. Kind 28 creates a
 * kind 29 instance to format parameter types.
 */
package app.animelist

import android.content.res.Resources
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import app.extensions.ExtensionBackupConfig
import app.extensions.ExtensionManager
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.json.JsonPrimitive
import java.lang.reflect.Method

/**
 * Single-argument function whose body is chosen by [kind].
 */
class PackRequest(@JvmField val kind: Int) : Function1<Any?, Any?> {

    // The manager is accepted but not kept.
    constructor(manager: ExtensionManager, kind: Int) : this(kind)

    override fun invoke(it: Any?): Any? = when (kind) {
        // Kinds 0 to 7 all make the item span every column of the current line of a lazy grid.
        0 -> GridItemSpan((it as LazyGridItemSpanScope).maxLineSpan)
        1 -> GridItemSpan((it as LazyGridItemSpanScope).maxLineSpan)
        2 -> GridItemSpan((it as LazyGridItemSpanScope).maxLineSpan)
        3 -> GridItemSpan((it as LazyGridItemSpanScope).maxLineSpan)
        4 -> GridItemSpan((it as LazyGridItemSpanScope).maxLineSpan)
        5 -> GridItemSpan((it as LazyGridItemSpanScope).maxLineSpan)
        6 -> GridItemSpan((it as LazyGridItemSpanScope).maxLineSpan)
        7 -> GridItemSpan((it as LazyGridItemSpanScope).maxLineSpan)
        8 -> {
            // Text nodes give their text, <br> gives a line break, anything else nothing.
            val node = it as bb.u_2
            if (node is bb.d0_2) node.M() else if (node.x("br")) "\n" else ""
        }

        9 -> {
            // Lenient parsing that ignores unknown keys; kinds 20, 21, 25 and 27 do the same,
            // while kind 22 sets only ignoreUnknownKeys.
            val builder = it as JsonBuilder
            builder.ignoreUnknownKeys = true
            builder.isLenient = true
            Unit
        }

        10 -> {
            // 0x30 is the night-mode mask of uiMode and 32 its night-yes value, so this is true
            // only in night mode.
            val resources = it as Resources
            (resources.configuration.uiMode and 0x30) == 32
        }

        11 -> (it as c0.t2_2).c
        12 -> (it as c0.t2_2).f
        13 -> ab.d_2.g(it as Char)
        14 -> Character.isLetter(it as Char)
        15 -> {
            val charValue = it as Char
            // Accepts any character except '&', '<' and NUL; kind 16 is the same test without '&'.
            charValue != '&' && charValue != '<' && charValue != '\u0000'
        }

        16 -> {
            val charValue = it as Char
            charValue != '<' && charValue != '\u0000'
        }

        17 -> {
            val charValue = it as Char
            // False at tab, newline, form feed, carriage return, space, '/' or '>'.
            charValue != '\t' && charValue != '\n' && charValue != '\u000C' && charValue != '\r' &&
                charValue != ' ' && charValue != '/' && charValue != '>'
        }

        18 -> {
            val charValue = it as Char
            // Only ASCII digits pass; other Unicode digits are rejected.
            charValue >= '0' && charValue <= '9'
        }

        19 -> ab.d_2.g(it as Char)
        20 -> {
            val builder = it as JsonBuilder
            builder.ignoreUnknownKeys = true
            builder.isLenient = true
            Unit
        }

        21 -> {
            val builder = it as JsonBuilder
            builder.ignoreUnknownKeys = true
            builder.isLenient = true
            Unit
        }

        22 -> {
            val builder = it as JsonBuilder
            builder.ignoreUnknownKeys = true
            Unit
        }

        23 -> {
            val current = it as ExtensionBackupConfig
            ExtensionManager.resolve(ExtensionBackupConfig.copyWith(current, null, null, null, null, null, 62))
        }

        24 -> {
            val current = it as ExtensionBackupConfig
            // Disabled configs come back unchanged without going through resolve.
            if (current.enabled) ExtensionManager.resolve(current) else current
        }

        25 -> {
            val builder = it as JsonBuilder
            builder.ignoreUnknownKeys = true
            builder.isLenient = true
            Unit
        }

        // Gives the string as a quoted JSON literal, so hi becomes "hi" with the quotes.
        26 -> JsonPrimitive(it as String).toString()
        27 -> {
            val builder = it as JsonBuilder
            builder.ignoreUnknownKeys = true
            builder.isLenient = true
            Unit
        }

        // The else branch formats each type as Class.name and the default ", " separator joins
        // them, so a method taking int and String gives "int, java.lang.String".
        28 -> (it as Method).parameterTypes.joinToString(transform = PackRequest(29) as (Class<*>) -> CharSequence)
        else -> (it as Class<*>).name
    }
}
