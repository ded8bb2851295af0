/*
 * Wraps a fixed alpha value as a one-argument function that calls c with that value on each layer
 * it receives.
 */
package app.home

import app.graphics.q0_2
import app.graphics.c

class AlphaLayerLambda(
    private val alpha: Float,
) : (q0_2) -> Unit {
    override fun invoke(layer: q0_2) {
        layer.c(alpha)
    }
}
