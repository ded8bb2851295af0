package app.startup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chat.AnalyticsPinger
import app.chat.HomeService
import app.chat.SessionRepository
import app.chat.UpdateUrlResolver
import app.chat2.AppTaskCoroutine
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class StartupViewModel (
	val authService: SessionRepository,
	val updateService: UpdateUrlResolver,
	homeService: HomeService,
	private val analyticsPingService: AnalyticsPinger
	): ViewModel() {
	private val _sessionState = MutableStateFlow<AppStartupState>(AppStartupState.Loading)
	val sessionFlow = _sessionState.asStateFlow()
	/**
	 * Public and mutable so the startup check extensions can post progress text; the UI reads
	 * statusFlow.
	 */
	val statusMessage = MutableStateFlow("Initializing...")
	val statusFlow = statusMessage.asStateFlow()
	/** The device's connection (the home route opens on the downloads while offline). */
	val connection = AppConnection(app.cast.AppContext.get())
	init {
		// Launch the analytics ping on the ViewModel's scope; failures are ignored
		viewModelScope.launch {
			runCatching { analyticsPingService.pingAnalytics() }
		}
		// Runs independently of the ping; neither launch waits for the other.
		viewModelScope.launch(block = AppTaskCoroutine(viewModel = this@StartupViewModel))
	}

	/** The checks are done: the splash reads [sessionFlow]. */
	internal fun finishStartup(state: AppStartupState) {
		_sessionState.value = state
	}

}
