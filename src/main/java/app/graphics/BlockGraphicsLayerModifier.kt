/*
 * Reports a clipping shape to semantics and places measured content in a layer configured by a
 * caller-supplied block. When the coordinator has no stored layer, the block runs against one
 * shared GraphicsLayerState to find the shape and clip. Otherwise the coordinator's own layer
 * values are used. Measurement passes constraints straight through, and placement goes to
 * DispatchFunction kind 0, which applies the same block.
 */
package app.graphics

import callbacks.Callback

import measure.MeasureResult
import measure.MeasureScope
import measure.Measurable

import modifier.ModifierNode

import node.LayoutNodeModifier
import node.Nodes
import node.SemanticsNode

import semantics.SemanticsReceiver
import semantics.SemanticsSetters

import sizes.IntSizes

import snapshot.Snapshots

/**
 * Modifier node that applies [block] to a reusable [GraphicsLayerState] and places its content
 * in a layer driven by the same block.
 */
class BlockGraphicsLayerModifier(
        var block: Callback
) : ModifierNode(), LayoutNodeModifier,
        SemanticsNode {

    override fun applySemantics(x: SemanticsReceiver) {
        val nodeCoordinate = Nodes.requireCoordinator(this, 2)
        val shape: Shape
        val clip: Boolean
        if (!nodeCoordinate.usesStoredLayer) {
            val reusableState = Outline.reusableLayerState
            // The state is shared through Outline and created on first use; reset clears whatever
            // an earlier block run left in it.
            if (reusableState == null) {
                Outline.reusableLayerState = GraphicsLayerState()
            } else {
                reusableState.reset()
            }
            val convertLayer = Outline.reusableLayerState!!
            convertLayer.density = nodeCoordinate.layoutNode.density
            convertLayer.intrinsicSize = IntSizes.toSize(nodeCoordinate.measuredSize)
            val oldContext = Snapshots.current()
            val observer = oldContext?.readObserver()
            // The block runs with observation turned off, so its state reads are not recorded by
            // the current snapshot observer; the finally restores the previous context even if the
            // block throws.
            val globalContext = Snapshots.makeCurrentNonObservable(oldContext)
            try {
                block.invoke(convertLayer)
            } finally {
                Snapshots.restoreNonObservable(oldContext, globalContext, observer)
            }
            shape = convertLayer.shape
            clip = convertLayer.clip
        } else {
            shape = nodeCoordinate.layerShape
            clip = nodeCoordinate.layerClip
        }
        // The shape reaches semantics only when clip is on; an unclipped layer adds nothing.
        if (clip) {
            SemanticsSetters.setShape(x, shape)
        }
    }

    override fun mergesDescendants(): Boolean = false

    override fun measure(lookaheadScope: MeasureScope, measurable: Measurable, constraints: Long): MeasureResult {
        val placeable = measurable.measure(constraints)
        // The layout keeps the child's measured size and declares no alignment lines.
        return lookaheadScope.layout(
                placeable.width,
                placeable.height,
                emptyMap(),
                DispatchFunction(0, placeable, this)
        )
    }

    override fun clearsDescendants(): Boolean = false

    override fun toString(): String = "BlockGraphicsLayerModifier(block=$block)"
}
