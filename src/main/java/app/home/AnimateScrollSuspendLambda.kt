package app.home

import app.belvirel.jobs.d3_2

/**
 * Scrolls the list back by [distance].
 */
class AnimateScrollSuspendLambda(
    val listState: e0.y_2,
    val distance: Float,
    val kind: Int
) : suspend (on.b0_2) -> Unit {
    /** The form Java callers build, with the coroutine frame slot (always null) before [kind]. */
    @Suppress("UNUSED_PARAMETER")
    constructor(listState: e0.y_2, distance: Float, frame: Any?, kind: Int) : this(listState, distance, kind)


    override suspend fun invoke(p1: on.b0_2) {
        // Every kind makes the same call. distance is negated, so a positive distance moves the
        // list backwards.
        when (kind) {
            0 -> d3_2.k(listState, -distance)
            1 -> d3_2.k(listState, -distance)
            2 -> d3_2.k(listState, -distance)
            3 -> d3_2.k(listState, -distance)
            else -> d3_2.k(listState, -distance)
        }
    }
}
