/*
 * Captures every argument of a top bar call and replays it later as a composable function of a
 * context and a changed mask. When invoked, it forwards the stored values in their captured order
 * to TopBars.topBar, with the composer inserted after shape.
 */
package app.compose

import align.Placement
import insets.InsetsSpec
import runtime.ComposeContext
import runtime.RuntimeHelpers

class ComposableLambda(
    val colors: (ComposeContext, Int) -> Unit,
    val navigationIcon: (ComposeContext, Int) -> Unit,
    val scaffoldState: Function3<Any?, ComposeContext, Int, Unit>,
    val content: (ComposeContext, Int) -> Unit,
    val elevation: (ComposeContext, Int) -> Unit,
    val content2: (ComposeContext, Int) -> Unit,
    val supportingContent: (ComposeContext, Int) -> Unit,
    val expanded: Boolean,
    val flagsHigh: Float,
    val containerColor: Placement,
    val extraContent: (ComposeContext, Int) -> Unit,
    val shape: InsetsSpec,
    val flagsLow2: Int,
    val flagsHigh2: Int,
) : Function2<ComposeContext, Int, Unit> {
    override fun invoke(
        composer: ComposeContext,
        changed: Int,
    ) {
        // The incoming changed mask is ignored. The first stored flag word goes through
        // updateFlags with its lowest bit forced on (6 becomes 7), and the second goes through
        // unchanged.
        TopBars.topBar(
            colors,
            navigationIcon,
            scaffoldState,
            content,
            elevation,
            content2,
            supportingContent,
            expanded,
            flagsHigh,
            containerColor,
            extraContent,
            shape,
            composer,
            RuntimeHelpers.updateFlags(flagsLow2 or 1),
            RuntimeHelpers.updateFlags(flagsHigh2),
        )
    }
}
