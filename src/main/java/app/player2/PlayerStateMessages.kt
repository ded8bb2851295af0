package app.player2

/** Shows [text] over the picture (the state's message slot, as the sleep timer's "Sleep timer finished"). */
fun PlayerState.showMessage(text: String) = setSubtitle(text)

/** The player's position in seconds. */
fun PlayerState.currentPosition(): Double = getPosition()
