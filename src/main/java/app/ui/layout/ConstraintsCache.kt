/*
 * Hands out an AlignmentBox for a vertical arrangement and a horizontal alignment during
 * composition, reusing a remembered one until either input changes. The default pair skips
 * remembering and returns the shared Default instance.
 */
package app.ui.layout

import androidx.compose.foundation.layout.Arrangement
import app.snapshot.ComposeEmptyHolder
import app.snapshot.Composer
import app.ui.modifier.Alignment
import app.snapshot.end

/**
 * Remembers an [AlignmentBox] for an arrangement and an alignment.
 */
object ConstraintsCache {
    /**
     * Shared instance for the default arrangement and alignment.
     */
    val Default = AlignmentBox(Arrangements.top, Alignment.DEFAULT)

    /** The same for a two-axis alignment, of which the horizontal part is used (Center gives CenterHorizontally). */
    @JvmStatic fun rememberConstraints(arrangement: Arrangement.Vertical, alignment: androidx.compose.ui.Alignment, composer: Composer, changed: Int): AlignmentBox =
        rememberConstraints(arrangement, joins.ui.Align.horizontal(alignment), composer, changed)

    /**
     * Each branch opens its own replace group and closes it with composer.end(false) before
     * returning.
     */
    @JvmStatic fun rememberConstraints(arrangement: Arrangement.Vertical, alignment: androidx.compose.ui.Alignment.Horizontal, composer: Composer, changed: Int): AlignmentBox {
        if(arrangement == Arrangements.top && alignment == Alignment.DEFAULT){ composer.startReplaceGroup(-1446604504); composer.end(false); return Default}
        composer.startReplaceGroup(-1446550657)
        val arrangementBits = changed and 14
        val alignmentBits = changed and 112
        // Worked cases for changed. With 4, the bits are 4 and 4 xor 6 is 2, so the composer is
        // not asked, but (4 and 6) == 4 marks the arrangement changed. With 0, 0 xor 6 is 6, which
        // is above 4, so composer.changed decides. With 2, 2 xor 6 is 4, not above 4, and (2 and
        // 6) is 2, so the arrangement counts as unchanged.
        val arrangementChanged:Int=if(arrangementBits xor 6 > 4 && composer.changed(arrangement) || (changed and 6) == 4) 1 else 0
        val alignmentChanged:Int=if(alignmentBits xor 48 > 32 && composer.changed(alignment) || (changed and 48) == 32) 1 else 0

        var remembered = composer.rememberedValue()
        if((arrangementChanged or alignmentChanged) != 0 || remembered === ComposeEmptyHolder.EMPTY) {
            remembered = AlignmentBox(arrangement, alignment)
            composer.updateRememberedValue(remembered)
        }
        val policy = remembered as AlignmentBox
        composer.end(false)
        return policy
    }
}
