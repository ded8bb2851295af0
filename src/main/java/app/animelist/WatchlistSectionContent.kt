/*
 * Draws one part of a watchlist section inside a composable lambda, chosen by the index given at
 * construction. Indices 0 to 4 call CountLabel with the list's size and a fixed status label, then
 * return. Any other index draws each list element as a rounded chip. For each chip, a Box layout
 * node is opened on the composer, given its measure policy, locals, key hash and modifier, then
 * filled with a Text and closed. Both paths first ask the composer whether to run, and skip the
 * group if it says no.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.animelist

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.ThemeTokens as ColorTokens

class WatchlistSectionContent(
    private val index: Int,
    private val items: ArrayList<*>
) : Function3<Any, Composer, Int, Unit> {

    // Indices 0..4 render a section header with the item count; any other index renders the chips
    override fun invoke(scope: Any, composer: Composer, changed: Int) {
        // This when has no else, so an index outside 0..4 matches no branch and falls through to
        // the chip code below.
        when (index) {
            0 -> {
                // For example, changed = 16 gives (16 and 0x11) == 16, so the first argument to
                // shouldExecute is false; changed = 0 gives 0 != 16, which is true.
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    CountLabel(
                        items.size,
                        6,
                        composer,
                        "Dropped"
                    )
                } else {
                    // Skipping moves the composer past this group and leaves what the last
                    // composition drew in place.
                    composer.skipToGroupEnd()
                }
                return
            }

            1 -> {
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    CountLabel(
                        items.size,
                        6,
                        composer,
                        "Completed"
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return
            }

            2 -> {
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    CountLabel(
                        items.size,
                        6,
                        composer,
                        "Watching"
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return
            }

            3 -> {
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    CountLabel(
                        items.size,
                        6,
                        composer,
                        "On Hold"
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return
            }

            4 -> {
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    CountLabel(
                        items.size,
                        6,
                        composer,
                        "Plan To Watch"
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return
            }
        }

        // The chip path makes the same run-or-skip check once for the whole list, not once per
        // chip.
        if (!composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            composer.skipToGroupEnd()
            return
        }

        val it = items.iterator()
        while (it.hasNext()) {
            // Every element must be a String; any other element makes this cast throw a
            // ClassCastException.
            val label = it.next() as String
            // This radius is far larger than any chip, and RoundedCornerShape caps each corner at
            // half the shorter side, so both ends come out fully round.
            val cornerRadius = 999f
            val chipShape = RoundedCornerShape(cornerRadius.dp)
            // The order matters: clip runs first, so the rectangular background is cut to the pill
            // shape. The border follows the same shape, and padding comes last, so it insets only
            // the text inside the border.
            val chipModifier = Modifier
                .clip(chipShape)
                .background(ColorTokens.getChipBackground(), RectangleShape)
                .border(1.dp, ColorTokens.getChipBorder(), RoundedCornerShape(cornerRadius.dp))
                .padding(horizontal = 10.dp, vertical = 6.dp)

            // Inline Box node holding the chip's text
            val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
            val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
            val localMap = composer.currentCompositionLocalMap
            val materialized = composer.materializeModifier(chipModifier)
            val factory = ComposeUiNode.Constructor
            // This call pairs with the endNode after the Text. The Text emitted between them
            // becomes this Box's child, and closing each Box before the next one opens makes the
            // chips siblings, not nested.
            composer.startReusableNode()
            // On the first composition a new node is created; on recomposition the existing node
            // is reused, and Updater.set writes only values that changed.
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            Updater<ComposeUiNode>(composer).set(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
            g1.t_2.D(composer, u2.g_2.h)
            Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
            Text(
                label,
                null,
                ColorTokens.getTextDim(),
                12.sp,
                j3.v_2.y,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                composer,
                199680,
                0,
                131026
            )
            composer.endNode()
        }
    }
}
