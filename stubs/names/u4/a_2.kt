// Hands on to androidx.datastore.preferences.core.MutablePreferences (e = set, d = remove).
package u4

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

typealias a_2 = MutablePreferences

// A null value removes the key, as MutablePreferences.set does for null.
@Suppress("UNCHECKED_CAST")
fun <T> MutablePreferences.e(key: Preferences.Key<T>, value: T?) = set(key, value as T)

fun <T> MutablePreferences.d(key: Preferences.Key<T>): T = remove(key)
