package app.ui3

/**
 * The rank title for [level]: the profile's own [title] when it is not blank, else the title of the highest rank whose
 * level is reached (levels below 1 count as 1). The same rule and table as `RankBadgeKt.rankTitle` (pending).
 */
fun rankTitle(level: Int, title: String?): String =
    title?.takeIf { it.isNotBlank() } ?: RANK_TITLES.firstOrNull { level.coerceAtLeast(1) >= it.minLevel }?.title ?: "Sea Adventurer"

private val RANK_TITLES = listOf(RankTitle(50, "Pirate King"), RankTitle(45, "Legend of the Era"), RankTitle(40, "Emperor of the Sea"),
    RankTitle(35, "Yonko Commander"), RankTitle(30, "Warlord of the Sea"), RankTitle(20, "Supernova"), RankTitle(10, "Grand Line Voyager"),
    RankTitle(5, "East Blue Rookie"), RankTitle(3, "Cabin Boy"), RankTitle(1, "Sea Adventurer"))
