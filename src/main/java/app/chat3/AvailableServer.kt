package app.chat3

/** A stream server the room's episode can be played from, and which audio it offers. */
data class AvailableServer(
    val id: String,
    val supportsSub: Boolean = true,
    val supportsDub: Boolean = false,
    val active: Boolean = true,
)
