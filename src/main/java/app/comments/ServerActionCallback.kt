package app.comments

/**
 * Server-related callbacks of [WatchViewModel]; [action] picks which one runs.
 * The last one is a predicate accepting non-blank values the owner doesn't hold yet.
 */
internal class ServerActionCallback(
        private val owner: WatchViewModel,
        private val action: Int,
) : Function1<String, Any> {
        override fun invoke(value: String): Any {
                // Actions 0, 2 and 3 all call onServerInput. Any other action runs the predicate
                // and returns a Boolean; the rest return Unit.
                when (action) {
                        0 -> owner.onServerInput(value)
                        1 -> owner.onServerSelected(value)
                        2 -> owner.onServerInput(value)
                        3 -> owner.onServerInput(value)
                        else -> return !value.isBlank() && !owner.existingServerIds.contains(value)
                }
                return Unit
        }
}
