// Hands on to the DataStore<Preferences> that PreferenceDataStoreFactory.create makes (its class PreferenceDataStore is internal): a = that store (its data is its delegate's), a(transform) = updateData.
package u4

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

typealias b_2 = DataStore<Preferences>

// R8 merged Preferences into MutablePreferences (u4.a_2), the one class every stored value is.
@Suppress("UNCHECKED_CAST")
val DataStore<Preferences>.a: DataStore<MutablePreferences> get() = this as DataStore<MutablePreferences>

suspend fun DataStore<Preferences>.a(transform: suspend (MutablePreferences) -> MutablePreferences): MutablePreferences =
    a.updateData(transform)
