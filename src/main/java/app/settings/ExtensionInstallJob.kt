/*
 * Installs an extension or a repository described by a shared chat payload and reports the outcome
 * through message and error states. The repository branch and the extension branch both end with a
 * best-effort refresh of the extension list. Whatever the outcome, the loading flag is cleared and
 * the current preference is reset afterwards. A second method posts a reply comment and then marks
 * the parent comment in the list as either having the new reply or having a failed reply.
 */
package app.settings

import app.chat.CommentService
import app.comments.CommentUiModel
import app.comments.ReplyTarget
import app.comments.updateComment
import app.download.MediaHelper
import app.extensions.ExtensionEngine
import app.extensions.ExtensionManager
import app.extensions.ExtensionSource
import app.navigation2.AnimePrefs
import com.gallavex.belvirel.data.models.ChatExtensionShare
import com.gallavex.belvirel.data.models.PostCommentResponse
import com.gallavex.belvirel.data.models.Sticker
import app.snapshot.z0_2
import kotlin.coroutines.cancellation.CancellationException

class ExtensionInstallJob(
    private val errorState: z0_2<String?>,
    private val messageState: z0_2<String?>,
    private val payload: ChatExtensionShare,
    private val installer: ExtensionManager,
    private val loadingState: z0_2<Boolean>
) {


    suspend fun installExtension() {

        // Earlier messages are cleared first so that only this attempt's outcome is shown.
        errorState.value = null
        messageState.value = null

        val result = runCatching {
            // The type check ignores case, so "REPO" also takes the repository path; any other
            // type is treated as a single extension.
            if (payload.type.equals("repo", ignoreCase = true)) {
                installer.installFromAsxPack(payload.url)
                messageState.value = "Added repository \"${payload.name}\""
            } else {
                val repoUrl = payload.repoUrl

                // The extension's repository is registered first; a failure there doesn't stop the install
                if (!repoUrl.isNullOrBlank()) {
                    runCatching { installer.installFromAsxPack(repoUrl) }
                        .onFailure { if (it is CancellationException) throw it }
                }

                // A missing or unrecognised engine name falls back to ANIYOMI; for example,
                // "aniyomi" matches regardless of case.
                val engine = ExtensionEngine.entries.firstOrNull {
                    it.name.equals(payload.engine, ignoreCase = true)
                } ?: ExtensionEngine.ANIYOMI

                // The id and name both come from the payload name, and a missing version becomes
                // an empty string for both version fields.
                val source = ExtensionSource(
                    id = payload.name,
                    name = payload.name,
                    engine = engine,
                    version = payload.version ?: "",
                    latestVersion = payload.version ?: "",
                    iconUrl = payload.iconUrl,
                    downloadUrl = payload.url,
                    repositoryUrl = repoUrl ?: "",
                    isInstalled = false
                )

                installer.installExtension(source)
                messageState.value = "Installed ${payload.name}"
            }

            // Refresh errors are swallowed, so an install that succeeded is not reported as
            // failed; cancellation still propagates.
            runCatching { installer.refreshExtensions() }
                .onFailure { if (it is CancellationException) throw it }
        }

        result.exceptionOrNull()?.let { error ->
            if (error is CancellationException) throw error
            // Report the innermost cause's message
            val rootCause = generateSequence(error) { it.cause }.last()
            // A null or blank root message falls back to the generic text.
            errorState.value = rootCause.message?.takeIf { it.isNotBlank() } ?: "Failed to install"
        }

        // This runs after both success and reported failure.
        loadingState.value = false

        AnimePrefs.current.set(null)
    }

    suspend fun submitComment(
        commentService: CommentService,
        userText: String,
        episodeNumber: Int,
        target: ReplyTarget,
        sticker: Sticker?,
        replyText: String?,
        authorId: String?,
        authorName: String?,
        authorAvatar: String?,
        authorBadge: String?,
        commentsState: z0_2<List<CommentUiModel>>
    ) {

        val response: PostCommentResponse? = commentService.postComment(
            userText,
            episodeNumber,
            target.mediaKey,
            target.parent.id,
            target.isSpoiler,
            sticker?.id
        )

        // A null response or one with success false marks the reply as failed instead of adding
        // it.
        if (response != null && response.success) {
            // The id is taken from commentId, then id, and finally the current time in
            // milliseconds as a string, so the local reply always has some id.
            val commentId = response.data?.commentId
                ?: response.data?.id
                ?: MediaHelper.nowMillis().toString()

            updateComment(commentsState, target.parent.id) { comment ->
                comment.withReply(
                    commentId,
                    replyText,
                    authorId,
                    authorName,
                    authorAvatar,
                    authorBadge,
                    target,
                    sticker
                )
            }
        } else {
            updateComment(commentsState, target.parent.id) { comment -> comment.markReplyFailed() }
        }
    }



}
