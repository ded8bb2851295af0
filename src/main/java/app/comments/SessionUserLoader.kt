package app.comments

import com.gallavex.belvirel.data.models.SessionCheckResult
import app.snapshot.p1_2
import app.navigation2.AnimePrefs

class SessionUserLoader {
    suspend fun load(userState: p1_2) {
        // Any session result other than Valid sets the user to null.
        userState.value = (AnimePrefs.sessionRepository().checkSession() as? SessionCheckResult.Valid)?.user
    }
}
