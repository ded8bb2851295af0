/*
 * Reads the current value of three settings and runs a sync with them and a fixed true argument.
 */
package app.chat2

import app.di.AppServices
import kotlinx.coroutines.flow.first

class SyncFlowJob {
    suspend fun run() {
        // Any failure while reading settings or syncing is swallowed.
        runCatching {
            val settings = AppServices.settingsRepository()
            val syncService = AppServices.syncService()
            // Each first() suspends until that settings flow emits, so the sync starts only after
            // all three values are available.
            val primaryFlag = settings.primaryFlag.first()
            val secondaryFlag = settings.secondaryFlag.first()
            val limit = settings.limit.first()
            syncService.sync(primaryFlag, secondaryFlag, limit, true)
        }
    }
}
