package app.chat3

import com.gallavex.belvirel.data.models.SkipData
import d2.d
import d2.f0
import d2.r

/**
 * Ratios are fractions of the track width: endRatio 0.25 on a width of 400 gives a fill 100 wide.
 * A skip marker is drawn only when its start and end are both non-null.
 */
class SkipMarkerPainter(
    private val startRatio: Float,
    private val endRatio: Float,
    private val startSkip: SkipData?,
    private val endSkip: SkipData?,
    private val duration: Double
) : (d2.d_2) -> Unit {
    override fun invoke(drawScope: d2.d_2) {
        // Width and height come from the high and low 32 bits of one packed long, the same layout
        // that pack builds.
        val width = Float.fromBits((drawScope.d() shr 32).toInt())
        val height = Float.fromBits((drawScope.d() and 0xffffffffL).toInt())
        val cornerRadius = drawScope.f0(4)
        val corner = pack(cornerRadius, cornerRadius)
        val color = b2.w_2.f

        // Track background
        d2.d_2.r(drawScope, b2.w_2.c(0.25f, color), 0L, drawScope.d(), corner, null, 242)

        // Half-alpha fill up to startRatio, drawn only where it goes past endRatio
        if (startRatio > endRatio) {
            d2.d_2.r(drawScope, b2.w_2.c(0.5f, color), 0L, pack(startRatio * width, height), corner, null, 242)
        }

        // Drawn after the half-alpha fill so the full color covers everything up to endRatio.
        d2.d_2.r(drawScope, color, 0L, pack(width * endRatio, height), corner, null, 242)

        // Start Skip Marker
        if (startSkip?.start != null && startSkip.end != null) {
            // Markers are drawn after all fills so they sit on top of the track.
            Reply.drawSkipRange(
                duration,
                width,
                drawScope,
                height,
                startSkip.start,
                startSkip.end,
                b2.w_2.c(0.9f, b2.w_2.i)
            )
        }

        // End Skip Marker
        if (endSkip?.start != null && endSkip.end != null) {
            Reply.drawSkipRange(
                duration,
                width,
                drawScope,
                height,
                endSkip.start,
                endSkip.end,
                b2.w_2.c(0.9f, b2.d0_2.d(0xFFFF8A80))
            )
        }
    }

    // Packs two floats into one long, x in the high 32 bits and y in the low 32 bits
    private fun pack(x: Float, y: Float): Long =
        (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
}
