package app.appbar

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/** The bar over the top of the main screen (HomeScreenKt.ContentState): [content] in a box on [modifier]. */
object AppBarKt {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun AppBar(modifier: Modifier, content: Any, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = { Box(modifier) { (content as @Composable () -> Unit)() } }
        (body as (Composer, Int) -> Unit)(composer, changed and 1)
    }
}
