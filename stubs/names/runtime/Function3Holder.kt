// Join: runtime.Function3Holder(handleColor, 1) is foundation's cursor-handle draw block (AndroidCursorHandle's drawWithCache lambda over the
// handle colour: the handle image tinted with it), a private lambda of the library reached through its compiled method.
package runtime

import androidx.compose.ui.draw.CacheDrawScope
import java.lang.reflect.Method

class Function3Holder(private val color: Long, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(scope: Any?): Any? = cursorHandleBlock.invoke(null, color, scope as CacheDrawScope)

    private companion object {
        val cursorHandleBlock: Method by lazy {
            Class.forName("androidx.compose.foundation.text.AndroidCursorHandle_androidKt")
                .getDeclaredMethod("drawCursorHandle_4WTKRHQ\$lambda\$0", Long::class.java, CacheDrawScope::class.java)
                .apply { isAccessible = true }
        }
    }
}
