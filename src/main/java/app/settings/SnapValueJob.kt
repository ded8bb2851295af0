/*
 * Stops any running animation, then writes the clamped value to both current and target so nothing
 * moves toward an older target.
 */
package app.settings

import animation.AnimatedValue

internal class SnapValueJob(
    private val animated: AnimatedValue,
    private val newValue: Any?,
) : suspend () -> Unit {

    override suspend fun invoke() {
        animated.stopAnimation()
        val clamped = animated.clampValue(newValue)
        animated.holder.current.value = clamped
        animated.target.value = clamped
    }
}
