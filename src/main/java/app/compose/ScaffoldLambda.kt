/*
 * Captures the arguments of a Panels.panel call and replays them when invoked as a composable
 * function of a context and a changed mask. The incoming mask is ignored. The first stored flag
 * word goes through updateFlags with its lowest bit forced on, the second goes through unchanged,
 * and flagsExtra is passed raw.
 */
package app.compose

import align.Placement
import graphics.ShapeSpec
import metrics.ElevationValues
import runtime.ComposeContext
import runtime.RuntimeHelpers
import streaming.ModifierChain

class ScaffoldLambda(
    val animationSpec: () -> Unit,
    val placement: Placement,
    val modifier: ModifierChain,
    val startColor: (ComposeContext, Int) -> Unit,
    val endColor: (ComposeContext, Int) -> Unit,
    val textStyle: (ComposeContext, Int) -> Unit,
    val colorScheme: ShapeSpec,
    val alpha: Long,
    val insets: Long,
    val flagsLow: Long,
    val flagsHigh: Long,
    val dp: Float,
    val elevation: ElevationValues,
    val flagsLow2: Int,
    val flagsHigh2: Int,
    val flagsExtra: Int,
) : Function2<ComposeContext, Int, Unit> {
    override operator fun invoke(
        composer: ComposeContext,
        changed: Int,
    ) {
        // The arguments keep their captured order, with the composer inserted after elevation and
        // before the flag words.
        Panels.panel(
            animationSpec,
            placement,
            modifier,
            startColor,
            endColor,
            textStyle,
            colorScheme,
            alpha,
            insets,
            flagsLow,
            flagsHigh,
            dp,
            elevation,
            composer,
            RuntimeHelpers.updateFlags(flagsLow2 or 1),
            RuntimeHelpers.updateFlags(flagsHigh2),
            flagsExtra,
        )
    }
}
