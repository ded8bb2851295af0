/*
 * Runs one of two endless collections for an ExtensionManager. Kind 0 passes each settings value
 * to a kind-0 W2gEventReducer; any other kind reloads the manager on bridge phase changes.
 */
package app.extensions

import kotlinx.coroutines.CoroutineScope

/**
 * Long-running collection jobs of [ExtensionManager]; [kind] selects which
 * flow is followed.
 */
class ReducerJob(
    private val owner: ExtensionManager,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> owner.store.settings.collect(W2gEventReducer(0, owner))
            else -> {
                val bridge = owner.bridge
                // Seeding with the current phase means the first collected state, which carries
                // that phase, triggers no reload.
                var lastPhase = bridge.state.value.phase
                bridge.state.collect { state ->
                    if (state.phase != lastPhase) {
                        lastPhase = state.phase
                        owner.reload()
                    }
                }
            }
        }
    }
}
