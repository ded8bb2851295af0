// Join: m2.b_2 hands on to androidx.compose.ui.input.key.KeyEvent (a = the wrapped android KeyEvent).
package m2

import androidx.compose.ui.input.key.KeyEvent

typealias b_2 = KeyEvent

/** The android KeyEvent inside the Compose one. */
val KeyEvent.a: android.view.KeyEvent get() = nativeKeyEvent
