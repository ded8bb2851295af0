/*
 * Stores the session's user in the given state after a session check.
 */
package app.comments

import com.gallavex.belvirel.data.models.SessionCheckResult
import androidx.compose.runtime.MutableState
import app.navigation2.AnimePrefs

class SessionUserLoader {
    suspend fun load(userState: MutableState<Any?>) {
        // Any result other than Valid becomes null through the safe cast.
        userState.value = (AnimePrefs.sessionRepository().checkSession() as? SessionCheckResult.Valid)?.user
    }
}
