package app.ui3

/** The rank tiers of a level, lowest first (RankBadge picks its style by ordinal; TierResolver maps a level to one). */
enum class PlaybackProgress {
    Bronze,
    Silver,
    Gold,
    Diamond,
    Max,
}
