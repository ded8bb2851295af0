package app.ui3

/** What a drag on the avatar crop square does: nothing, resize from a corner, or move it. */
enum class CropDragMode {
    None,
    Resize,
    Move,
}
