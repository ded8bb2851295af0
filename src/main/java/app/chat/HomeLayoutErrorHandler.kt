/*
 * Turns a failed preferences read into an emission of empty preferences, with the variant choosing
 * whether cancellation is swallowed or rethrown.
 */
package app.chat

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import kotlinx.coroutines.flow.FlowCollector
import java.util.concurrent.CancellationException

/**
 * Recovers a failed preferences read by emitting empty preferences.
 * Variant 0 logs the failure; the other variants rethrow cancellation.
 */
class HomeLayoutErrorHandler(private val variant: Int) {
    /**
     * Variant 0 logs and emits for every error, cancellation included; any other value rethrows
     * CancellationException, which coroutine cancellation throws on the JVM, so cancellation still
     * propagates.
     */
    suspend fun handle(collector: FlowCollector<Preferences>, error: Throwable) {
        when (variant) {
            0 -> {
                println("[SettingsStore] Failed to read home layout: ${error.message}")
                collector.emit(emptyPreferences())
            }
            1 -> {
                if (error is CancellationException) throw error
                collector.emit(emptyPreferences())
            }
            else -> {
                if (error is CancellationException) throw error
                collector.emit(emptyPreferences())
            }
        }
    }
}
