package app.startup

import kotlinx.coroutines.withTimeout

internal suspend fun StartupViewModel.verifyUser() {
	statusMessage.value = "Verifying user..."
	// Failures and timeouts are ignored
	runCatching {
		// Caps the session check at 20 seconds; the result is never read.
		val result = withTimeout( 20000 ) {
			authService.checkSession()
		}
	}
}



/**
 * Capped at 12 seconds.
 */
internal suspend fun StartupViewModel.checkForUpdates() {
	statusMessage.value = "Checking for updates..."
	// Failures and timeouts are ignored
	runCatching { val response = withTimeout(12000) { updateService.fetchUpdate() } }
}
