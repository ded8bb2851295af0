package common

/** An image the user picked (the picker's result: bytes, type, name, size), held until it is cropped and uploaded. */
typealias PendingImage = app.cast.HomeUiState
