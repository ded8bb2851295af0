package app.selector

import kotlinx.coroutines.channels.Channel

/** The channel a selection is handed over on: a waiting task takes the next value sent. */
object SelectorChannel {
    val channel: Channel<Any?> = Channel()
}
