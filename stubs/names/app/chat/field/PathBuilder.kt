// androidx.compose.ui.graphics.vector.PathBuilder (R8's constructor call carries two dropped default arguments)
package app.chat.field

typealias PathBuilder = androidx.compose.ui.graphics.vector.PathBuilder

@Suppress("UNUSED_PARAMETER")
fun PathBuilder(mask: Int, marker: Boolean): PathBuilder = androidx.compose.ui.graphics.vector.PathBuilder()
