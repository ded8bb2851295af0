package app.chat3

/** The stream panel's state: the label of the server picked and whether its stream is starting. */
data class StreamUiState(val serverLabel: String? = null, val isStarting: Boolean = false)
