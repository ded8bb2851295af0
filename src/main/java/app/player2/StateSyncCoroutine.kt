package app.player2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.chat2.ChatComponents
import app.chat2.LiveChatUiState
import app.di.sessionRepository
import com.gallavex.belvirel.data.models.SessionInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Effect bodies that keep player and chat UI state in sync; [kind] selects which one runs.
 */
@Suppress("UNCHECKED_CAST")
internal class StateSyncCoroutine private constructor(
    private val kind: Int,
    private val target: Int,
    private val source: MutableState<*>?,
    private val state: MutableState<*>,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Only kinds 5 and 6 read target; it is the index they restore when the text is blank.
     */
    constructor(target: Int, source: MutableState<String>, state: MutableState<Int>, kind: Int) :
        this(kind, target, source, state)

    constructor(source: MutableState<*>, state: MutableState<*>, kind: Int) :
        this(kind, 0, source, state)

    /**
     * Kind 7 falls through to the else branch, which only sets the state from the current session.
     */
    constructor(state: MutableState<String?>) : this(7, 0, null, state)

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0, 1, 3, 4 -> {
                // Clear the shown value after a short delay and reset the index.
                delay(650L)
                (source as MutableState<Any?>).value = null
                (state as MutableState<Int>).value = 0
            }
            2 -> {
                // Briefly raise the flag while the chat state is active.
                val chatState = source as State<LiveChatUiState>
                ChatComponents.items
                // An inactive chat returns before the flag is raised, so it stays unchanged.
                if (!chatState.value.isActive) return
                val flag = state as MutableState<Boolean>
                flag.value = true
                // Cancellation during this delay leaves the flag set to true.
                delay(130L)
                ChatComponents.items
                flag.value = false
            }
            5, 6 -> {
                // A blank text puts the index back to its initial value.
                if ((source as MutableState<String>).value.isBlank()) {
                    val index = state as MutableState<Int>
                    // Comparing first skips the write when the index already equals target.
                    if (index.value != target) {
                        index.value = target
                    }
                }
            }
            else -> {
                // A session gives "me", no session gives null.
                val session: SessionInfo? = sessionRepository().currentSession()
                (state as MutableState<String?>).value = if (session != null) "me" else null
            }
        }
    }
}
