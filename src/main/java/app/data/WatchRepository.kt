package app.data

/** The comment list's repository is the comment service (AppContainer.commentRepository). */
typealias WatchRepository = app.chat.CommentService
