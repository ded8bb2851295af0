package app.tasks

import app.announcements.AnnouncementComposerState
import app.announcements.AnnouncementsViewModel
import com.gallavex.belvirel.data.models.AnnouncementCreatePoll
import com.gallavex.belvirel.data.models.AnnouncementCreateRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlin.coroutines.Continuation

/**
 * Kind 4: publishes the composer's announcement (a draft when "publish now" is off) with the checked title, body, media
 * links and poll. On success the composer closes and the list reloads; a refusal shows the server's message and the
 * composer stays open.
 */
internal class SubmitCoroutine(
    val viewModel: AnnouncementsViewModel,
    val title: String,
    val body: String,
    val composer: AnnouncementComposerState,
    val imageUrl: String?,
    val videoUrl: String?,
    val poll: AnnouncementCreatePoll?,
    completion: Continuation<*>?,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val vm = viewModel
        when (kind) {
            4 -> {
                val request = AnnouncementCreateRequest(
                    title = title, body = body, status = if (composer.publishNow) "published" else "draft",
                    pinned = composer.pinned, imageUrl = imageUrl, videoUrl = videoUrl, poll = poll,
                )
                vm.state.update { it.copy(saving = true, composer = it.composer.copy(saving = true, error = "")) }
                vm.announcementService.createAnnouncement(request)
                    .onSuccess {
                        vm.state.update { it.copy(saving = false, composer = AnnouncementComposerState()) }
                        vm.reload()
                    }
                    .onFailure { t ->
                        vm.state.update { it.copy(saving = false, toast = t.message, composer = it.composer.copy(saving = false, error = t.message ?: "")) }
                    }
            }
        }
    }
}
