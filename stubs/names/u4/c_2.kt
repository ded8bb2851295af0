// Hands on to androidx.datastore.preferences.core.Preferences.Key: c_2<T>(name) is the key of that name (stringPreferencesKey for String).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package u4

import androidx.datastore.preferences.core.Preferences

fun <T> c_2(name: String): Preferences.Key<T> = Preferences.Key(name)
