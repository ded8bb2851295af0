/*
 * Replays a sheet host render with the stored arguments as a composable function. The incoming
 * changed mask is ignored, and a constant passed through RuntimeHelpers.updateFlags is sent
 * instead.
 */
package app.compose

import foundation.StateHolder
import runtime.ComposeContext
import runtime.RuntimeHelpers
import streaming.ModifierChain

class RecomposeLambda(
    val owner: SheetHost,
    val state: StateHolder,
    val sheetMaxWidth: ModifierChain,
    val sheetElevation: SheetProps,
    val windowInsets: Boolean,
    val expand: Long,
    changedFlags: Int,
) : Function2<ComposeContext, Int, Unit> {
    override fun invoke(composer: ComposeContext, changed: Int) {
        owner.render(
            state,
            sheetMaxWidth,
            sheetElevation,
            windowInsets,
            expand,
            composer,
            RuntimeHelpers.updateFlags(196609),
        )
    }
}
