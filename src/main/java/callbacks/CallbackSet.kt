package callbacks

/**
 * The player's callbacks for the cast sync (`PresenceUpdateCoroutine`): [onTrue]/[onFalse] run when the
 * controls' visibility matches the receiver's paused state, [onValue] takes a seek position in seconds.
 */
class CallbackSet(
    @JvmField val onTrue: () -> Unit,
    @JvmField val onFalse: () -> Unit,
    @JvmField val onValue: (Double) -> Unit,
)
