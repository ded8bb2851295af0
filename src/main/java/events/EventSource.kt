package events

import kotlinx.coroutines.flow.Flow

/** A source of events that a flow builder forwards into its channel. */
interface EventSource {
    val events: Flow<Any?>
}
