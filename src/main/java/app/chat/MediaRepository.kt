package app.chat

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey

/**
 * Two values kept in the app's preferences DataStore (shared with [SessionStore]) under [streamKey]
 * and [secondaryKey]; [PrefsCollector] reads them back, null while none is stored. ServiceFactory
 * hands this repository to the tracker and skip-time services.
 */
class MediaRepository(val dataStore: DataStore<Preferences>) {
    companion object {
        @JvmField val streamKey: Preferences.Key<String> = stringPreferencesKey("media_stream")
        @JvmField val secondaryKey: Preferences.Key<String> = stringPreferencesKey("media_secondary")
    }
}
