/*
 * A single callback whose variant number picks which update the token applies to the argument.
 * Variants 0 and 1 add a bearer header to a request builder. Variants 2 and 3 append to a backup's
 * source ids. Variant 5 resets a download task, and 6 to 10 set announcement composer fields.
 * Every other variant sets image semantics. The argument is cast to the type its variant expects,
 * so a mismatched argument throws ClassCastException.
 */
package app.chat

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import app.announcements.AnnouncementComposerState
import app.download.DownloadTask
import app.extensions.ExtensionBackupConfig
import com.elvarex.cloudstream3.utils.M3u8Helper2
import net.jalvovia.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.http.HttpHeaders

/** Shared single-argument callback; [variant] selects which update is applied to the argument using [token]. */
class ConfigUpdateAction(val token: String, val variant: Int) : Function1<Any, Any?> {
    override fun invoke(o: Any): Any? {
        val token = this.token
        val unit = Unit
        when (variant) {
            0 -> {
                val request = o as HttpRequestBuilder
                // The header value is "Bearer " followed by the token, so the token "abc" gives
                // "Bearer abc".
                request.header(HttpHeaders.Authorization, "Bearer $token")
                return unit
            }
            1 -> {
                val request = o as HttpRequestBuilder
                request.header(HttpHeaders.Authorization, "Bearer $token")
                return unit
            }
            2 -> {
                val backup = o as ExtensionBackupConfig
                // The token is an installed source's key (the manager's install steps): distinct
                // keeps first occurrences, so it is added once, at the end, and the order is kept.
                return backup.copy(installedSourceIds = (backup.installedSourceIds + token).distinct())
            }
            3 -> {
                val backup = o as ExtensionBackupConfig
                return backup.copy(installedSourceIds = (backup.installedSourceIds + token).distinct())
            }
            4 -> return M3u8Helper2.a(token, o as MatchResult)
            5 -> {
                // Progress is cleared to zero bytes, no segments and not paused, and the token
                // becomes the error message.
                val task = o as DownloadTask
                return task.copy(
                    downloadedBytes = 0L,
                    segments = emptyList(),
                    errorMessage = token,
                    isPaused = false,
                )
            }
            6 -> {
                val state = o as AnnouncementComposerState
                // The title is capped at 140 characters, so a 200-character token keeps its first
                // 140. The body and link label set in variants 7 and 8 are not capped.
                return state.copy(title = token.take(140))
            }
            7 -> {
                val state = o as AnnouncementComposerState
                return state.copy(body = token)
            }
            8 -> {
                val state = o as AnnouncementComposerState
                return state.copy(linkLabel = token)
            }
            9 -> {
                val state = o as AnnouncementComposerState
                // The image path is cut to 180 characters here, and the draft path in variant 10
                // is cut to 8,000.
                return state.copy(uploadedImagePath = token.take(180))
            }
            10 -> {
                val state = o as AnnouncementComposerState
                return state.copy(draftPath = token.take(8_000))
            }
            else -> {}
        }
        // Reached for any variant outside 0 to 10, including negative ones. The token becomes the
        // content description and the role is Image.
        val receiver = o as SemanticsPropertyReceiver
        receiver.contentDescription = token
        receiver.role = Role.Image
        return unit
    }
}
