package app.schedule

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import app.settings.ColumnContainer

/** The `app.schedule` screens facade (Java and Kotlin callers name its composables as AppScreens' statics). */
object AppScreens {
    /**
     * The security screen's device lock row: the app lock switch ([appLockEnabled], [onAppLockChange])
     * where the device offers fingerprint or face unlock ([biometricsAvailable]), else the "Biometrics
     * unavailable" note. Its content is BiometricLockToggle's case 1.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    @Composable
    fun stateRow(biometricsAvailable: Boolean, appLockEnabled: Boolean, onAppLockChange: (Boolean) -> Unit) {
        val content = remember(biometricsAvailable, appLockEnabled, onAppLockChange) {
            BiometricLockToggle(biometricsAvailable, appLockEnabled, onAppLockChange) as (Composer, Int) -> Unit
        }
        ColumnContainer { content(currentComposer, 0) }
    }
}
