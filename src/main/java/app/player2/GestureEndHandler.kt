package app.player2

/**
 * The end (codes 0 and 2) or cancel (1 and 3) of a vertical drag on the player (GestureHandler): the drag is over and
 * its volume or brightness message goes.
 */
class GestureEndHandler(private val playerState: PlayerState, private val code: Int) : () -> Unit {
    override fun invoke() {
        playerState.dragging.value = false
        playerState.setSubtitle(null)
    }
}

/** Drag gestures do nothing while the player is locked. */
fun PlayerState.isGestureBlocked(): Boolean = isLocked()
