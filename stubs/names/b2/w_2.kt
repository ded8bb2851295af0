// Join: b2.w_2 hands on to androidx.compose.ui.graphics.Color (its Companion colours, copy, alpha, equals, toString).
package b2

import androidx.compose.ui.graphics.Color

/** Colours travel as the packed long of the value class; invoke boxes one. */
object w_2 {
    private fun v(c: Color) = c.value.toLong()
    private fun c(v: Long) = Color(v.toULong())

    @JvmField val b: Long = v(Color.Black)
    @JvmField val c: Long = v(Color.DarkGray)
    @JvmField val d: Long = v(Color.Gray)
    @JvmField val e: Long = v(Color.LightGray)
    @JvmField val f: Long = v(Color.White)
    @JvmField val g: Long = v(Color.Red)
    @JvmField val h: Long = v(Color.Green)
    @JvmField val i: Long = v(Color.Blue)
    @JvmField val j: Long = v(Color.Transparent)
    @JvmField val k: Long = v(Color.Unspecified)
    /** Color's stability marker ($stable), read and unused by Java callers. */
    @JvmField val l: Int = 0

    /** Color.copy(alpha = alpha): the alpha comes first here. */
    @JvmStatic fun c(alpha: Float, color: Long): Long = v(c(color).copy(alpha = alpha))

    @JvmStatic fun e(color: Long): Float = c(color).alpha

    /** Color equality of two packed values. */
    @JvmStatic fun d(a: Long, b: Long): Boolean = a == b

    @JvmStatic fun j(color: Long): String = c(color).toString()

    /** The packed value of a boxed Color. */
    @JvmStatic @JvmName("a") fun a(color: Color?): Long = v(color!!)

    /** The Color of a packed value (Kotlin callers; compiled as invokeColor, as its return is the packed long). */
    @JvmStatic @JvmName("invokeColor") operator fun invoke(color: Long): Color = c(color)

    /** The boxed Color of a packed value, as Java calls invoke. */
    @JvmStatic @JvmName("invoke") fun boxed(color: Long): Color? = c(color)
}
