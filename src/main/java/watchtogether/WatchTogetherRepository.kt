package watchtogether

import app.chat.W2gRoomService
import com.gallavex.belvirel.data.models.W2gJoinResponse

/** The watch-together rooms as results: a refusal fails with the server's message. */
class WatchTogetherRepository(private val roomService: W2gRoomService) {
    /** Joins the room of [inviteCode] (`POST /v1/w2g/rooms/{id}/join`) with [password] (null: the room has none). */
    suspend fun joinRoom(inviteCode: String, password: String?): Result<W2gJoinResponse> =
        roomService.joinRoom(inviteCode, password ?: "")?.let { Result.success(it) }
            ?: Result.failure(IllegalStateException(roomService.errorMessage ?: "Failed to join room"))
}
