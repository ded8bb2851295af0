package common

/** An image the user picked, held as its encoded bytes until it is cropped and uploaded. */
class PendingImage(val bytes: ByteArray)
