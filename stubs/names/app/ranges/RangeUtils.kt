// kotlin.ranges.RangesKt coerceIn (clamp)
package app.ranges

object RangeUtils {
    @JvmStatic fun clamp(value: Float, min: Float, max: Float): Float = value.coerceIn(min, max)
}
