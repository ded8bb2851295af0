package app.extensions

/** The CloudStream plugin callback types; CSLoadResult pairs each episode number with an [Episode]. */
class CSCallback {
    /** One episode handed back by a CloudStream plugin's load call. */
    class Episode
}
