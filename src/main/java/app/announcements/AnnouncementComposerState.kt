/*
 * Holds the announcement composer's form as one immutable value. The defaults describe a closed,
 * empty form with no error, no edit target and publishNow true, so renderPostButton labels a fresh
 * form "Post".
 */
package app.announcements

data class AnnouncementComposerState(
    val open: Boolean = false,
    val title: String = "",
    val body: String = "",
    val imageUrl: String = "",
    val videoUrl: String = "",
    val pinned: Boolean = false,
    val publishNow: Boolean = true,
    val pollQuestion: String = "",
    val pollOptions: List<String> = emptyList(),
    val uploadingImage: Boolean = false,
    val linkLabel: String = "",
    val uploadedImagePath: String = "",
    val draftPath: String = "",
    val saving: Boolean = false,
    val editId: String? = null,
    val error: String = "",
)
