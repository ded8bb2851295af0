package app.ui.callbacks

/** What CallbackDispatcher's kind 0 is bound to: its one action, run when the callback is invoked. */
interface ActionHandler {
    fun handleAction()
}
