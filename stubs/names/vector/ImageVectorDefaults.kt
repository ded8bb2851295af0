// Join: vector.ImageVectorDefaults hands on to androidx.compose.ui.graphics.vector.VectorKt.DefaultFillType.
package vector

object ImageVectorDefaults {
    private val fillType: Int = h2.h0_2.a
    @JvmField val defaultFillType: Int = fillType
    @JvmField val defaultValue: Int = fillType
    @JvmField val DEFAULT: Int = fillType
    @JvmField val DEFAULT_FILL: Int = fillType
    @JvmField val DEFAULT_FLAGS: Int = fillType
}
