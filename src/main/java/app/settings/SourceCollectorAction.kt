/*
 * For each ExtensionSource it receives, this launches an AppTaskCoroutine in the given scope,
 * sharing the same store and cache states across every launch.
 */
package app.settings

import app.extensions.ExtensionSource
import androidx.compose.runtime.MutableState
import app.tasks.AppTaskCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SourceCollectorAction(private val scope: CoroutineScope, private val store: MutableState<Any?>, private val cache: MutableState<Any?>, private val switchIndex: Int) : (ExtensionSource) -> Unit {
    override fun invoke(p1: ExtensionSource) {
        when (switchIndex) {
            // Both branches launch identical work, so switchIndex does not change the outcome.
            0 -> scope.launch(block = AppTaskCoroutine(store, cache, p1, null))
            else -> scope.launch(block = AppTaskCoroutine(store, cache, p1, null))
        }
    }
}
