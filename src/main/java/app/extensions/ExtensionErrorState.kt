package app.extensions

/** An extension error for the UI: what failed, and for which source if one is known. */
data class ExtensionErrorState(
    val message: String,
    val sourceId: String? = null,
)
