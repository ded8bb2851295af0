package ai.chat

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import joins.ui.Jvm
import java.lang.reflect.Method

/**
 * The markdown functions of MarkdownKt.kt under the name the decompiled callers use, with the Composer
 * and the changed flags passed by hand; each composable hands on to its compiled method.
 */
object MarkdownKt {
    private val file: Class<*> by lazy { Jvm.cls("ai.chat.MarkdownKtKt") }

    private fun composable(name: String, vararg types: Class<*>): Method =
        Jvm.method(file, name, *types, Composer::class.java, Int::class.javaPrimitiveType!!)

    @JvmStatic
    fun handleAnimeLink(url: String, onAnimeClick: (String) -> Unit) = ai.chat.handleAnimeLink(url, onAnimeClick)

    @JvmStatic
    fun BulletList(items: ArrayList<String>, onAnimeClick: (String) -> Unit, composer: Composer, changed: Int) {
        Jvm.call(composable("BulletList", ArrayList::class.java, Function1::class.java), null, items, onAnimeClick, composer, changed)
    }

    @JvmStatic
    fun NumberedList(items: ArrayList<String>, onAnimeClick: (String) -> Unit, composer: Composer, changed: Int) {
        Jvm.call(composable("NumberedList", ArrayList::class.java, Function1::class.java), null, items, onAnimeClick, composer, changed)
    }

    @JvmStatic
    fun MarkdownLink(text: String, onAnimeClick: (String) -> Unit, composer: Composer, changed: Int) {
        Jvm.call(composable("MarkdownLink", String::class.java, Function1::class.java), null, text, onAnimeClick, composer, changed)
    }

    @JvmStatic
    fun LinkCard(text: String, onAnimeClick: (String) -> Unit, composer: Composer, changed: Int) {
        Jvm.call(composable("LinkCard", String::class.java, Function1::class.java), null, text, onAnimeClick, composer, changed)
    }

    /** MarkdownText with the plain Modifier (the callers pass none). */
    @JvmStatic
    fun MarkdownText(text: String, composer: Composer, changed: Int) {
        Jvm.call(composable("MarkdownText", String::class.java, Modifier::class.java), null, text, Modifier, composer, changed)
    }
}
