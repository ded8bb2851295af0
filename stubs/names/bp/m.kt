// Hands on to androidx.datastore.preferences.core.edit (PreferencesKt): m { prefs -> ... } edits the stored preferences.
package bp

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit

suspend fun DataStore<Preferences>.m(transform: suspend (MutablePreferences) -> Unit): Preferences = edit(transform)
