package app.settings

import androidx.compose.ui.graphics.Color

// RoadmapContent's names for the XP tab's level rewards and their colours.

/** The perks by level: the XP tab's LevelRewards. */
val levelPerks: List<LevelReward> get() = LevelRewards

/** A reached perk's level line, green as LevelRewardsCard draws an unlocked reward's level. */
val PerkUnlockedColor: Color get() = LevelGreen

/** A reached perk's check and its tinted badge, purple as the XP tab's claim banner. */
val PerkAccentColor: Color get() = LevelPurple

/** A locked perk's badge. */
val PerkLockedColor: Color get() = LevelDarkGray
