// Library-internal flow classes are referenced directly, as the inlined flow operators do.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.extensions

import app.chat.SessionLambda
import app.ui.CollectorAdapter
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlin.coroutines.coroutineContext

class FlowCollectorAdapter(
	val mode: Int,
	val first: Any?,
	val second: Any?
) : Flow<Any?> {
	/**
	 * mode decides how first and second are cast: 0 wraps the collector, 1 runs first before
	 * collecting second, any other value collects first.
	 */
	override suspend fun collect(collector: FlowCollector<Any?>) {
		when (mode) {
			0 -> (first as Flow<Any?>).collect(CollectorAdapter(4, collector, second as CollectTarget))
			1 -> {
				// Runs the start action on a safe collector, then collects the upstream flow
				val safeCollector = SafeCollector(collector, coroutineContext)
				try {
					(first as suspend FlowCollector<Any?>.() -> Unit)(safeCollector)
				} finally {
					// Released even when the start action throws, before the exception propagates.
					safeCollector.releaseIntercepted()
				}
				(second as Flow<Any?>).collect(collector)
			}
			else -> {
				// Collects until the adapter aborts the upstream flow
				val adapter = CollectorAdapter(6, second as SessionLambda, collector)
				try {
					(first as FlowCollectorAdapter).collect(adapter)
				} catch (e: AbortFlowException) {
					// Only an abort raised by this adapter ends collection quietly; aborts from
					// other collectors propagate.
					if (e.owner !== adapter) {
						throw e
					}
					// Still throws if the coroutine was cancelled meanwhile.
					coroutineContext.ensureActive()
				}
			}
		}
	}
}
