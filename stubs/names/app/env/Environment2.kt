// kotlin.ranges coerceIn (Double) under the name the Java callers use
package app.env

object Environment2 {
    @JvmStatic
    fun clamp(value: Double, min: Double, max: Double): Double = value.coerceIn(min, max)
}
