// Join: m2.c_2 hands on to androidx.compose.ui.input.key's top-level functions (Key(nativeKeyCode), KeyEvent.type).
package m2

import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.type

object c_2 {
    /** Key(nativeKeyCode). */
    @JvmStatic
    fun a(keyCode: Int): Key = Key(keyCode)

    /** The event's KeyEventType as its int: 0 unknown, 1 up, 2 down. */
    @JvmStatic
    fun c(event: android.view.KeyEvent): Int = when (KeyEvent(event).type) {
        KeyEventType.KeyDown -> 2
        KeyEventType.KeyUp -> 1
        else -> 0
    }
}
