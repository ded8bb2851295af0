// Join: app.ranges.Environment2 hands on to kotlin.ranges coerceIn (R8 merged it into this holder).
package app.ranges

object Environment2 {
    @JvmStatic fun coerceIn(value: Float, min: Float, max: Float): Float = value.coerceIn(min, max)
}
