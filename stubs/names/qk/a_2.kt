// R8-merged holder: HorizontalPager (b; call-site order pageSpacing, changed, mask, contentPadding, composer, state, ..., pageContent, ..., modifier, ...), kotlinx.serialization nullable (A), kotlin.math roundToInt (I), kotlin.io closeFinally (h) / FileNotFoundException with the parent (Q), kotlin.concurrent.thread (N), material icons Check (u) / Extension (y), compose-ui-text FontSynthesis.synthesizeTypeface (M)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package qk

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.icons.Icons
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Extension
import androidx.compose.ui.graphics.vector.ImageVector
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlin.math.roundToInt
import androidx.compose.ui.text.font.synthesizeTypeface

object a_2 {
    // HorizontalPager: the mask bits left at 1 keep the library defaults; the unnamed call-site slots are always defaulted
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    @JvmStatic
    fun b(
        pageSpacing: Float, changed: Int, mask: Int, contentPadding: PaddingValues?, composer: Composer, state: PagerState,
        a6: Any?, a7: Any?, pageContent: Any, a9: Any?, modifier: Modifier?, a11: Any?, a12: Any?, a13: Any?, a14: Boolean,
    ) {
        val body: @Composable () -> Unit = {
            HorizontalPager(
                state = state,
                modifier = modifier ?: Modifier,
                contentPadding = contentPadding ?: PaddingValues(0.dp),
                pageSpacing = if (mask and 32 != 0) 0.dp else pageSpacing.dp,
                pageContent = if (pageContent is Function4<*, *, *, *, *>) pageContent as @Composable PagerScope.(Int) -> Unit
                    else { page -> pageInvoke(pageContent, this, page, currentComposer) },
            )
        }
        (body as (Composer, Int) -> Unit)(composer, changed and 1)
    }

    // A page content the app hands in as a ComposableLambda that this runtime does not see as a Function4: its own
    // invoke(scope, page, composer, changed).
    private fun pageInvoke(content: Any, scope: PagerScope, page: Int, composer: Composer) {
        content.javaClass.methods.first { it.name == "invoke" && it.parameterCount == 4 && it.parameterTypes[2] == Composer::class.java }
            .invoke(content, scope, page, composer, 0)
    }

    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun A(serializer: KSerializer<*>): KSerializer<Any?> = (serializer as KSerializer<Any>).nullable
    @JvmStatic fun I(value: Float): Int = value.roundToInt()

    // kotlin.io.closeFinally: close, keeping the first failure as the primary one
    @JvmStatic fun h(closeable: java.io.Closeable?, cause: Throwable?) {
        when {
            closeable == null -> {}
            cause == null -> closeable.close()
            else -> try { closeable.close() } catch (closeException: Throwable) { cause.addSuppressed(closeException) }
        }
    }

    // thread$default(name, block, mask 21): start = true, isDaemon and contextClassLoader left at their defaults, priority -1
    @JvmStatic fun N(name: String?, block: () -> Unit, mask: Int): Thread = kotlin.concurrent.thread(name = name, block = block)

    @JvmStatic fun Q(parent: String?, cause: Throwable): java.io.FileNotFoundException =
        java.io.FileNotFoundException("The parent directory of the file does not exist: $parent").apply { initCause(cause) }

    @JvmStatic fun u(): ImageVector = Icons.Filled.Check
    @JvmStatic fun y(): ImageVector = Icons.Filled.Extension

    // compose-ui-text's (internal) FontSynthesis.synthesizeTypeface(typeface, font, requestedWeight, requestedStyle),
    // as FontListFontFamilyTypefaceAdapter calls it on an optional-local font it loaded at once
    @JvmStatic fun M(synthesis: Int, typeface: Any?, font: androidx.compose.ui.text.font.Font,
                     weight: androidx.compose.ui.text.font.FontWeight, style: Int): Any? =
        androidx.compose.ui.text.font.FontSynthesis(synthesis).synthesizeTypeface(
            typeface, font, weight, androidx.compose.ui.text.font.FontStyle(style))
}
