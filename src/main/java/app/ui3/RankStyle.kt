package app.ui3

import androidx.compose.ui.graphics.Color

/**
 * Colors and effects used to style a user's rank.
 */
data class RankStyle(
    val text: Color,
    val background: Color,
    val border: Color,
    val glow: Color? = null,
    val useGoldSweep: Boolean = false,
    val useDarkSweep: Boolean = false,
) {
    /** RankBadgeKt's (Java) form: colours packed; the mask marks the arguments left at their defaults (16 useGoldSweep, 32 useDarkSweep), so a sweep it names is on. */
    constructor(text: Long, background: Long, border: Long, glow: Any?, mask: Int) :
        this(Color(text.toULong()), Color(background.toULong()), Color(border.toULong()), glow as Color?, mask and 16 == 0, mask and 32 == 0)

    // The colours as RankBadgeKt (Java) reads them: packed, the glow boxed.
    @JvmName("text") fun textValue(): Long = text.value.toLong()
    @JvmName("background") fun backgroundValue(): Long = background.value.toLong()
    @JvmName("border") fun borderValue(): Long = border.value.toLong()
    @JvmName("glow") fun glowValue(): Color? = glow
}
