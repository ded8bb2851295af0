/*
 * Emits a column for a BoxWithConstraints. It picks an item height from the available width and
 * the isAnimating flag, then creates or reuses a layout node with a top-aligned column measure
 * policy. Inside that node it composes a section header and passes a draggable modifier, a lazy
 * list state and a remembered RowItemsContent to o_2.e, ending with
 * ComposeHelpers.spacerAndEndNode. Remembered values are read positionally, so the remember blocks
 * must stay in this order.
 */
package app.home

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.createCompositionCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import app.ui.ComposeHelpers
import kotlinx.coroutines.CoroutineScope

/**
 * Content of a BoxWithConstraints: a column with a section header, a draggable
 * horizontal list of items and a trailing spacer.
 */
public class BoxConstraintsContent(
    val isAnimating: Boolean,
    val title: String,
    val actionLabel: Boolean,
    val actionClick: (() -> Unit)?,
    val items: List<Any>,
    val getKey: Boolean,
    val content: Boolean,
    val onItem: (Any?) -> Unit
) : Function3<BoxWithConstraintsScope, Composer, Int, Unit> {

    override fun invoke(scope: BoxWithConstraintsScope, composer: Composer, changed: Int) {
        var dirty = changed
        // When bits 1 and 2 are zero, the caller gave no information about scope, so the composer
        // compares it itself: 4 marks it changed and 2 marks it unchanged.
        if (dirty and 6 == 0) {
            dirty = dirty or if (composer.changed(scope)) 4 else 2
        }
        // (dirty and 19) != 18 tells shouldExecute whether parameters changed. For example, with
        // changed = 16 and an unchanged scope, dirty becomes 18 and the mask also gives 18, so the
        // body may be skipped and the previous output kept.
        if (!composer.shouldExecute(dirty and 19 != 18, dirty and 1)) {
            composer.skipToGroupEnd()
            return
        }

        // For example, a maxWidth of 1400dp counts as wide, giving 110dp items when isAnimating is
        // true and 200dp when it is false; at 800dp the heights are 102dp and 155dp.
        val isWide = scope.maxWidth.compareTo(1280.dp) >= 0

        // Item size depends on the mode and on whether the layout is wide
        val itemHeight = if (isAnimating) {
            if (isWide) 110.dp else 102.dp
        } else {
            if (isWide) 200.dp else 155.dp
        }

        // Column layout node
        val measurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
        val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
        val localMap = composer.currentCompositionLocalMap
        val modifier = Modifier
        val materialized = composer.materializeModifier(modifier)
        val factory = ComposeUiNode.Constructor
        // Inserting creates a fresh node from the factory; on recomposition the existing node is
        // reused, and the updater then refreshes its policy, locals, key hash and modifier.
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        val updater = Updater<ComposeUiNode>(composer)
        updater.set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
        updater.set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
        updater.set(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
        updater.reconcile(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
        updater.set(materialized, ComposeUiNode.SetModifier)

        // With actionLabel false the header gets no action, even when actionClick is non-null.
        val action = if (actionLabel) actionClick else null

        AnimeListComponents.sectionHeader(title, action, composer, 0)

        val listState = rememberLazyListState(composer)
        var rememberedScope = composer.rememberedValue()
        if (rememberedScope == Composer.Empty) {
            rememberedScope = createCompositionCoroutineScope(composer)
            composer.updateRememberedValue(rememberedScope)
        }
        val coroutineScope = rememberedScope as CoroutineScope
        val contentPadding = PaddingValues(horizontal = 16.dp)
        val gap = Arrangement.spacedBy(10.dp)

        // Rebuilt only when the scope instance or the list state changes, so the draggable state
        // keeps the same callback across ordinary recompositions.
        val scrollChanged = composer.changedInstance(coroutineScope) or composer.changed(listState)
        var onDelta = composer.rememberedValue()
        if (scrollChanged || onDelta == Composer.Empty) {
            onDelta = ListScrollAction(coroutineScope, listState, 1)
            composer.updateRememberedValue(onDelta)
        }
        val rowModifier = modifier.draggable(
            rememberDraggableState(composer, onDelta as (Float) -> Unit),
            Orientation.Horizontal
        )

        // The six checks are chained with or rather than ||, so every changed call runs and
        // records its value even after one has returned true. If any input differs, a new
        // RowItemsContent is built and stored.
        val itemsChanged = composer.changedInstance(items) or composer.changed(itemHeight.value)
        val flagsChanged = itemsChanged or composer.changed(getKey) or composer.changed(isAnimating)
        val contentChanged = flagsChanged or composer.changed(content)
        val allChanged = contentChanged or composer.changed(onItem)
        var rowContent = composer.rememberedValue()
        if (allChanged || rowContent == Composer.Empty) {
            val itemsContent = RowItemsContent(items, itemHeight, getKey, isAnimating, content, onItem)
            composer.updateRememberedValue(itemsContent)
            rowContent = itemsContent
        }

        com.google.android.gms.internal.cast.o_2.e(
            rowModifier, listState, contentPadding, gap, null, null, false, null,
            rowContent as (Any?) -> Unit, composer, 24960, 488
        )

        ComposeHelpers.spacerAndEndNode(modifier, 28, composer, true)
    }
}
