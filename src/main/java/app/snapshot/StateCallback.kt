/*
 * Packs five callbacks into one Function1, with kind choosing the body and each body casting
 * payload, extra and the argument to the types it needs. One prunes an observer's tracked states
 * against a snapshot id, two place a layout item from list or scroll state, one reorders a
 * settings row after a drag and saves the layout, and the last merges a page of replies into a
 * comment.
 */
package app.snapshot

import app.settings.SettingsViewModel
import com.gallavex.belvirel.data.models.CommentsResponse
import com.gallavex.belvirel.data.models.LayoutConfig
import app.belvirel.jobs.ScrollDirection
import app.comments.CommentUiModel
import app.comments.toUiModel
import app.anime.ui2.LayoutResult
import app.anime.ui2.ListState
import callbacks.Function12
import collection.ObjectIntMap
import calls.HttpCallExecutor
import core.Unit2
import environment.Environment2
import layout.LayoutItem
import layout.PlacementContext
import lists.ListHelper
import scroll.ScrollState

class StateCallback(
    val payload: Any?,
    val id: Int,
    val extra: Any?,
    val kind: Int           // selects which body of invoke runs
) : kotlin.jvm.functions.Function1<Any?, Any?> {

    /**
     * Fixes kind at 2, so id is the dragged row index and extra holds the layout config.
     */
    constructor(id: Int, payload: SettingsViewModel, extra: RankEntry) : this(payload, id, extra, 2)

    /**
     * Fixes kind at 1, so id is passed on to position.update.
     */
    constructor(payload: ListState, extra: LayoutItem, id: Int) : this(payload, id, extra, 1)

    /**
     * Kinds 0 to 3 return Unit2, and any other kind returns a copied comment model. A wrong
     * argument type fails at the cast with ClassCastException.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> { // drops tracked states whose recorded snapshot id differs from id
            val state = payload as SnapshotObserverState
            val tracked = extra as ObjectIntMap<Any?>
            val request = p1 as FontFamilyRequest
            // Prunes only when the state still carries this snapshot id and this same map, and the
            // argument is a registry.
            if (state.snapshotId == id && tracked == state.trackedStates && request is ExtensionRegistry) {
                val trackedMap = tracked
                val observerState = state
                val metadata = tracked.metadata
                // Metadata is read as words of eight one-byte slots, and i runs from 0 to size
                // inclusive.
                val size = metadata.size - 2
                if (size >= 0) {
                    var i = 0
                    while (true) {
                        var slot = metadata[i]
                        if ((((slot.inv() shl 7) and slot) and -9187201950435737472L) != -9187201950435737472L) {
                            // Gives 8 slots for each word before the last and 7 for the last. With
                            // i below size the shifted sign bit is 0, and with i equal to size it
                            // is 1.
                            val min = 8 - ((i - size).inv() ushr 31)
                            for (offset in 0 until min) {
                                // Only slots whose low byte is below 128 hold an entry.
                                if ((slot and 0xFF) < 128L) {
                                    // Entry index is word times eight plus slot, so word 2, slot 3
                                    // is entry 19.
                                    val offset1 = (i shl 3) + offset
                                    val key = trackedMap.keys[offset1]
                                    val stale = trackedMap.values[offset1] != id
                                    if (stale) {
                                        val registry = request
                                        val slots = registry.slots
                                        HttpCallExecutor.record(slots, key, observerState)
                                        if (key is ExtensionHelpers) {
                                            val derived = key
                                            // A derived state that the registry's slots no longer
                                            // contain is released from pendingDerived.
                                            if (!slots.contains(derived)) {
                                                HttpCallExecutor.release(registry.pendingDerived, derived)
                                            }
                                            val parent = observerState.parentState
                                            if (parent != null) {
                                                parent.invalidate(key)
                                            }
                                        }
                                    }
                                    // Removal comes after the registry calls, so the key is read
                                    // before its entry is gone.
                                    if (stale) {
                                        trackedMap.remove(offset1)
                                    }
                                }
                                // Moves the next slot's byte into the low eight bits.
                                slot = slot shr 8
                            }
                            if (!(min == 8)) break // if i == size
                        }
                        if (i == size) break;
                        i++
                    }
                }
            }
            Unit2
        }
        1 -> { // updates the position from the measured rect, then places the item
            val listState = payload as ListState
            val item = extra as LayoutItem
            val placement = p1 as PlacementContext
            
            val offset = listState.offset
            val position = listState.position
            val text = listState.text
            val layoutResult = listState.layoutResult.get() as LayoutResult?
            
            val measured = app.anime.ui2.createMeasure(
                placement,
                offset,
                text,
                layoutResult?.value,
                false,
                item.width
            )
            position.update(ScrollDirection.Vertical, measured, id, item.height)
            
            // Negates and rounds the scroll offset, so an offset of 12.6 places the item at y of
            // -13.
            val shift = Math.round(-listState.position.offset.get())
            PlacementContext.placeRelative(placement, item, 0, shift)
            Unit2
        }
        2 -> { // moves the row up or down once the drag passes 30 either way
            val viewModel = payload as SettingsViewModel
            val layoutState = extra as RankEntry
            val drag = p1 as Float
            
            val row = id
            // The threshold is strict, so a drag of exactly 30 keeps the row. Row 3 dragged by -45
            // targets row 2.
            val target = when {
                drag < -30f -> row - 1
                drag > 30f -> row + 1
                else -> row
            }
            val clamped = Environment2.clamp(target, 0, ListHelper.maxIndex((layoutState.value as LayoutConfig).rows))
            // Reorders and saves only when the clamped index differs, so a drag at either end of
            // the list writes nothing.
            if (clamped != row) {
                layoutState.value = (layoutState.value as LayoutConfig).reorder(row, clamped)
                viewModel.saveLayout(layoutState.value as LayoutConfig)
            }
            Unit2
        }
        3 -> { // places the item shifted by the scroll value, limited to id
            val scrollState = payload as ScrollState
            val item = extra as LayoutItem
            val placement = p1 as PlacementContext
            
            val remaining = scrollState.position.value.get()
            // Clamps the scroll value into 0 to id before negating. A value of 150 with id 100
            // gives -100, and a value of -5 gives 0.
            val nonNegative = if (remaining < 0) 0 else remaining
            val capped = if (nonNegative > id) id else nonNegative
            val amount = -capped
            
            // The offset goes on one axis only: x when not reversed and y when reversed.
            val x = if (scrollState.isReversed) 0 else amount
            val y = if (!scrollState.isReversed) 0 else amount
            
            // placing is true only for the duration of the place call.
            placement.placing = true
            PlacementContext.place(placement, item, x, y)
            placement.placing = false
            Unit2
        }
        else -> { // appends a page of replies, skipping ones already shown
            val list = payload as CommentsResponse
            val existing = extra as Set<String>
            val item = p1 as CommentUiModel
            
            val replies = item.replies
            // Drops incoming replies whose ids are in existing, and keeps server order for the
            // rest.
            val fresh = list.comments.map { comment -> comment.toUiModel() }.filter { ui -> ui.data.id !in existing }
            
            // Appends the new replies after the old ones and records id as the page just loaded.
            item.copy(
                showReplies = true,
                isLoadingReplies = false,
                replies = replies + fresh,
                hasMoreReplies = list.has_more,
                repliesPage = id
            )
        }
    }
}
