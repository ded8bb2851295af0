package app.settings

/** One row of LevelRewards: the level that unlocks it, its title and a short description. */
data class LevelReward(
    val level: Int,
    val title: String,
    val description: String,
) {
    /** The level as RoadmapContent's perk list names it. */
    val requiredLevel: Int get() = level
}
