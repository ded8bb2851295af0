package app.update

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chat.UpdateUrlResolver
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The app-update check of the root: asks [updateRepository] once when built. Until it answers
 * [updateState] holds null ("not known yet"); then whether the update found must be installed, or
 * false when there is none or the check fails.
 */
class UpdateViewModel(private val updateRepository: UpdateUrlResolver) : ViewModel() {
    private val _updateState = MutableStateFlow(UpdateState())
    val updateState: StateFlow<UpdateState> = _updateState.asStateFlow()

    init {
        viewModelScope.launch {
            val response = try {
                updateRepository.fetchUpdate()
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                null
            }
            _updateState.value = UpdateState(updateRequired = response?.updateRequired ?: false)
        }
    }
}
