package app.resources

/** Something that holds content and must be released when its owner drops it. */
interface Releasable {
    fun content(): Any?
    fun release()
}
