// app.ui.layout.t2_2 -> androidx.compose.foundation.layout.WindowInsetsHolder (w: its companion, touched only so the class initialises).
package app.ui.layout

object t2_2 {
    @JvmStatic val w: Any get() = Class.forName("androidx.compose.foundation.layout.WindowInsetsHolder")
}
