package app.ui3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.isUnspecified

// Kotlin callers' names for RankBadgeKt (Java): the rank title, the rank list and the badge.

fun rankTitle(level: Int, title: String?): String = RankBadgeKt.rankTitle(level, title)

/** The ranks (RoadmapContent lists them by level): RankBadgeKt.RANK_TITLES. */
@Suppress("UNCHECKED_CAST")
val ranks: List<RankTitle> get() = RankBadgeKt.RANK_TITLES as List<RankTitle>

/** RankBadgeKt.RankBadge; a null title or an unspecified font size is left to its defaults (the level's title; 9 or 12 sp). */
@Composable
fun RankBadge(level: Int, tier: PlaybackProgress, showLabel: Boolean, compact: Boolean, modifier: Modifier = Modifier, title: String? = null,
              fontSize: TextUnit = TextUnit.Unspecified) =
    RankBadgeKt.RankBadge(level, modifier, title, tier, showLabel, compact, packed(fontSize), currentComposer, 0,
        (if (title == null) 4 else 0) or (if (fontSize.isUnspecified) 0x40 else 0))

/** A TextUnit packed as the compiled code passes it: the unit in bits 32-39 (1 sp, 2 em), the value's float bits below. */
private fun packed(size: TextUnit): Long =
    if (size.isUnspecified) 0L else (if (size.isSp) 1L shl 32 else 2L shl 32) or (size.value.toRawBits().toLong() and 0xffffffffL)
