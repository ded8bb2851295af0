package app.settings

import androidx.compose.runtime.MutableState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * One-shot effects of the settings screens, picked by [kind]. Kind 17: runs [action] once, marking [done] first so
 * that the effect is not launched again while it runs (its caller launches it only while [done] is false).
 */
class SettingsUiEffects(
    val action: () -> Unit,
    val done: MutableState<Boolean>,
    completion: Continuation<*>?,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            17 -> {
                done.value = true
                action()
            }
            else -> throw IllegalArgumentException("SettingsUiEffects: no effect for kind $kind")
        }
    }
}
