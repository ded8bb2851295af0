/*
 * Holds one comment plus its screen state: vote counts and flags, the reply draft and its submit
 * state, reply loading and paging, and a nested list of reply models.
 */
package app.comments

import com.gallavex.belvirel.data.models.Comment

/**
 * Every field but data has a default, so a model can be built from a Comment alone.
 */
data class CommentUiModel(
 @JvmField val data: Comment,

 val likes: Int = 0,
 val dislikes: Int = 0,
 val isLiked: Boolean = false,
 val isUnliked: Boolean = false,
 val showReplies: Boolean = false,
 val isReplying: Boolean = false,
 val replyText: String = "",
 val replyIsSpoiler: Boolean = false,
 val isSubmitting: Boolean = false,
 val isLoadingReplies: Boolean = false,
 val replies: List<CommentUiModel> = emptyList(),
 val hasMoreReplies: Boolean = false,
 val repliesPage: Int = 0,
 val showMoreDropdown: Boolean = false
)
