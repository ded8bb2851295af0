/*
 * Reads scaleState and alphaState on each call, converts both to Float and passes them to calls on
 * the given q0_2, with mode choosing which calls.
 */
package app.chat2

import app.graphics.q0_2
import app.snapshot.w2
import ok.k
import yj.b0_2
import g1.getValue
import yj.a
import b2.c
import b2.m
import b2.n
import b2.o
import b2.F
import b2.H
import r3.a

/**
 * Graphics-layer block that applies one of two sets of layer properties,
 * chosen by [mode], from the values of two states.
 */
class GraphicsLayerBlock(
    @JvmField val scaleState: w2<*>,
    @JvmField val alphaState: w2<*>,
    @JvmField val mode: Int
) : kotlin.jvm.functions.Function1<q0_2, b0_2> {

    override fun invoke(graphicsLayer: q0_2): b0_2 {
        // Only mode 0 takes the first branch; any other value uses the else branch.
        when (mode) {
            0 -> {
                graphicsLayer.n((scaleState.getValue() as Number).toFloat())
                graphicsLayer.o((scaleState.getValue() as Number).toFloat())
                graphicsLayer.m((alphaState.getValue() as Number).toFloat())
            }
            else -> {
                graphicsLayer.c((scaleState.getValue() as Number).toFloat())
                val floatValue = (alphaState.getValue() as Number).toFloat()
                // Multiplies alphaState's value by H.a(), e.g. 0.5 times 0.8 gives 0.4.
                graphicsLayer.F(graphicsLayer.H.a() * floatValue)
            }
        }
        return b0_2.a
    }
}
