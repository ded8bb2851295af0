package app.session

import androidx.compose.runtime.State
import app.navigation2.SessionPromptStore
import com.gallavex.belvirel.data.models.SessionCheckResult
import kotlin.coroutines.Continuation

/**
 * The root's effect keyed on the session check and the pending session prompt: a prompt belongs to a signed-in
 * session, so once the check answers with anything but Valid the pending prompt is dropped.
 */
class SessionCheckEffect(
    private val promptPending: State<*>,
    private val sessionResult: State<*>,
    continuation: Continuation<*>?,
    arity: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        val result = sessionResult.value
        if (promptPending.value == true && result != null && result !is SessionCheckResult.Valid) {
            SessionPromptStore.get().dismiss()
        }
        return Unit
    }
}
