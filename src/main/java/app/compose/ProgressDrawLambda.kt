/*
 * Draws two segments of a progress indicator and then hands the scope to the next drawer. The
 * stored fraction is turned into a share of the width. The first segment runs from an offset point
 * to 1 when that point is at most 1, and the second always runs from 0 to progress.
 */
package app.compose

import drawing.PaintScope
import geometry.Dimensions

class ProgressDrawLambda(
    val direction: Int,
    val fraction: Float,
    val progressProvider: () -> Float,
    val durationIn: Long,
    val durationOut: Long,
    val next: (PaintScope) -> Unit,
) : (PaintScope) -> Unit {
    override operator fun invoke(drawScope: PaintScope) {
        val height = Dimensions.heightOf(drawScope.size())
        // When direction is nonzero and height does not exceed width, height in pixels is added
        // before dividing by width. Example: fraction 10, height 4 px and width 100 px give 0.14.
        val remainingFraction =
            (
                if (direction != 0 &&
                    !(Dimensions.heightOf(drawScope.size()) > Dimensions.widthOf(drawScope.size()))
                ) {
                    fraction + drawScope.toPx(height)
                } else {
                    fraction
                }
            ) / drawScope.toPx(Dimensions.widthOf(drawScope.size()))

        val progress = progressProvider()
        // Example: progress 0.3 with 0.14 gives 0.44, so the first segment is drawn. Progress 0.6
        // gives 0.74. Progress above 0.5 with a large remainder passes 1 and skips the first
        // segment.
        val playFraction = Math.min(progress, remainingFraction) + progress

        if (playFraction <= 1f) {
            ProgressPainter.drawSegment(
                drawScope,
                playFraction,
                1f,
                durationIn,
                height,
                direction,
            )
        }

        ProgressPainter.drawSegment(
            drawScope,
            0f,
            progress,
            durationOut,
            height,
            direction,
        )

        next(drawScope)
    }
}
