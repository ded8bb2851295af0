package app.animelist

import android.content.Context
import app.navigation2.AnimePrefs

/**
 * Readies the library before the watchlist screen reads it: merges the account's connected
 * libraries on the server (throttled by the sync service, so repeated screens cost nothing).
 */
object AppSetupJob {
    suspend fun ensureReady(context: Context): Boolean = AnimePrefs.librarySyncService().sync()
}
