package app.comments

/** The comment sheet's holder (its other members are in no file yet). */
object LogTag {
    /** [comments] without the comment [id]; a reply with that id leaves its parent's replies. */
    @JvmStatic
    fun removeComment(id: String, comments: List<CommentUiModel>): List<CommentUiModel> =
        comments.filter { it.data.id != id }.map { c ->
            if (c.replies.isEmpty()) c else c.copy(replies = removeComment(id, c.replies))
        }

    /**
     * A [title] line, muted when not [enabled] (SettingLambda's other case restarts it with its composer): nothing shows
     * more than the schedule's screen entry of the same form, which draws it.
     */
    @JvmStatic
    fun log(changed: Int, composer: androidx.compose.runtime.Composer, title: String, enabled: Boolean) =
        app.schedule.AppScreens.ScreenEntry(changed, composer, title, enabled)
}
