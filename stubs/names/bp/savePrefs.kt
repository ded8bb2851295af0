// Hands on to androidx.datastore.preferences.core.edit (PreferencesKt): savePrefs(store, block) edits the stored preferences.
package bp

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit

suspend fun savePrefs(store: DataStore<Preferences>, transform: suspend (MutablePreferences) -> Unit): Preferences = store.edit(transform)
