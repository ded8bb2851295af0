/*
 * Either idles on Compose frames until its scope is cancelled, or writes initialValue into
 * DataStore preferences under one of three SettingsRepository keys chosen by gestureType.
 */
package app.chat

import androidx.compose.runtime.withFrameNanos
import androidx.datastore.preferences.core.MutablePreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

internal class PlaybackTask(private val gestureType: Int, private val initialValue: Int) {

    // Waits for frame after frame for as long as the scope stays active
    suspend fun run(scope: CoroutineScope) {
        while (scope.coroutineContext.isActive) {
            withFrameNanos { }
        }
    }

    // Stores the value under the key picked by gestureType; the scale value is kept within 60..200
    suspend fun collect(preferences: MutablePreferences) {
        // Any gestureType other than 0, 1 or 2 leaves the preferences unchanged.
        when (gestureType) {
            0 -> preferences.set(SettingsRepository.SELECTION_KEY, initialValue)
            // For example, 250 is stored as 200 and 10 as 60.
            1 -> preferences.set(SettingsRepository.SCALE_PERCENT_KEY, initialValue.coerceIn(60, 200))
            2 -> preferences.set(SettingsRepository.INDEX_KEY, initialValue)
        }
    }
}
