/*
 * Zero-argument factory that builds a fixed default value chosen by its ordinal, with one shared
 * companion instance for each ordinal from 0 to 12. Each call evaluates its branch again, so
 * ordinal 6 returns a new random UUID every time and ordinals 7 and 9 construct a new model object
 * every time.
 */
package app.compose

import graphics.ColorValue
import markers.Sentinel
import units.Spacing
import java.util.UUID

class DefaultFactory(
    arity: Int,
    val ordinal: Int,
) : () -> Any {
    override fun invoke(): Any =
        when (ordinal) {
            0 -> ColorDefaults.colors(0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, -1)
            1 -> true
            2 -> {
                val color = ColorValue.unspecified
                ColorValue(color)
            }
            3 -> true
            4 -> Spacing(48)
            5 -> false
            6 -> UUID.randomUUID()
            7 -> PaneState()
            8 -> false
            9 -> DrawerModel()
            10 -> Spacing(0)
            11 -> Sentinel.instance
            12 -> TextStyleSpec(
                null, null, null, null, null, null, null,
                null, null, null, null, null, null, null,
                32767,
            )
            // Ordinal 13 has no companion instance and returns Unit. Any ordinal outside 0 to 13,
            // negatives included, falls through to 0f.
            13 -> Unit
            else -> 0f
        }

    /**
     * The JVM sees these as static fields, so callers reuse one factory per default. TRUE_VALUE
     * and TRUE_FLAG return the same value through different ordinals, as do FALSE_VALUE and
     * FALSE_FLAG.
     */
    companion object {
        @JvmField val EMPTY_COLORS = DefaultFactory(0, 0)
        @JvmField val TRUE_VALUE = DefaultFactory(0, 1)
        @JvmField val UNSPECIFIED_COLOR = DefaultFactory(0, 2)
        @JvmField val TRUE_FLAG = DefaultFactory(0, 3)
        @JvmField val SPACING_48 = DefaultFactory(0, 4)
        @JvmField val FALSE_VALUE = DefaultFactory(0, 5)
        @JvmField val RANDOM_ID = DefaultFactory(0, 6)
        @JvmField val NEW_PANE_STATE = DefaultFactory(0, 7)
        @JvmField val FALSE_FLAG = DefaultFactory(0, 8)
        @JvmField val NEW_DRAWER_MODEL = DefaultFactory(0, 9)
        @JvmField val SPACING_0 = DefaultFactory(0, 10)
        @JvmField val SENTINEL = DefaultFactory(0, 11)
        @JvmField val EMPTY_TEXT_STYLE = DefaultFactory(0, 12)
    }
}
