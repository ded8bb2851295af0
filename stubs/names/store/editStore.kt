// store.editStore: androidx.datastore.preferences.core.edit (the Preferences DataStore's edit transaction).
package store

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit

suspend fun editStore(store: DataStore<Preferences>, transform: suspend (MutablePreferences) -> Unit): Preferences = store.edit(transform)
