package app.chat

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey

/**
 * The media choices kept in the app's preferences DataStore (shared with [SessionStore]): the
 * stream and the secondary choice that [PrefsCollector] reads back, null while none is stored.
 */
class MediaRepository(val dataStore: DataStore<Preferences>) {
    companion object {
        @JvmField val streamKey: Preferences.Key<String> = stringPreferencesKey("media_stream")
        @JvmField val secondaryKey: Preferences.Key<String> = stringPreferencesKey("media_secondary")
    }
}
