package app.state

/** What CallbackDispatcher's kind 22 is bound to: it hands back the holder's current value. */
interface StateHolder {
    fun current(): Any?
}
