package app.deeplink

/**
 * actionUrl is the only nullable field without a default, so every construction must pass it, even
 * as null.
 */
data class NotificationLaunch(
    val id: Long,
    val type: String,
    val title: String,
    val body: String,
    val animeId: String? = null,
    val episodeNumber: Int? = null,
    val server: String? = null,
    val lang: String? = null,
    val actionUrl: String?,
    val actionLabel: String? = null,
    val mediaType: String? = null,
    val mediaUrl: String? = null,
    val imageUrl: String? = null,
    val referenceId: String? = null,
    val campaign: String? = null,
    val messageId: String? = null,
    val homeTab: String? = null,
    val settingsTab: String? = null,
    val inviteCode: String? = null,
) {
    /** The anime id under the name the activity's launch log reads. */
    val anime: String? get() = animeId

    /** The episode number under the name the activity's launch log reads. */
    val episode: Int? get() = episodeNumber
}
