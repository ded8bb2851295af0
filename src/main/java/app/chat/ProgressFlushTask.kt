/*
 * For kind 0 suspends until owner.repoStatusFlow emits, for any other kind until statusFlow emits,
 * and returns that first value.
 */
package app.chat

import kotlinx.coroutines.flow.first

private class ProgressFlushTask(
    private val kind: Int,
    private val owner: SettingsRepository,
) {
    suspend fun execute(): Any? {
        return when (kind) {
            0 -> owner.repoStatusFlow.first()
            else -> owner.statusFlow.first()
        }
    }
}
