/*
 * Dispatches queue callbacks to a target chosen by kind. Kind 1 holds a CastSessionHolder, and
 * only enqueueEvent acts on it. Kind 2 holds a MediaQueueState, whose ordered id list, id-to-index
 * map, item cache and pending ids are updated by the insert, move, remove, reorder and replace
 * methods. Most of those methods look up ids, call resetAll and stop at the first unknown id, and
 * otherwise call beginChange, change the queue, rebuild its derived state and call
 * notifyListeners. The remaining callbacks are empty, and any other kind ignores every call.
 */
package app.cast;

import android.util.Log;
import android.util.SparseIntArray;

import cache.ItemCache;

import com.google.android.gms.internal.cast.i3_2;
import com.google.android.gms.internal.cast.o4_2;
import com.google.android.gms.internal.cast.t2_2;
import com.google.android.gms.internal.cast.u6_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import media.MediaQueueState;
import queue.QueueItem;
import session.CastSessionHolder;
import app.dispatch3.IdListUtils;
import util.TaggedLogger;

public final class QueueOperation {
    public final int kind;
    public final Object target;

    /**
     * kind decides both the expected type of target and which methods do work; a wrong target type
     * only fails when a working method casts it.
     */
    public QueueOperation(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Empty hook: it accepts its arguments and does nothing for any kind.
     */
    public final void onAttach(ArrayList queue, ArrayList itemIds, int i) {
    }

    public final void onCancel(String name, long timestamp, int priority, long delay, long duration) {
    }

    public final void onClear(QueueItem[] items) {
    }

    public final void onDetach(int[] itemIds) {
    }

    /**
     * Only kind 1 with a live session records the event; a null session drops it without any
     * signal.
     */
    public void enqueueEvent(String name, long timestamp, int priority, long delay, long duration) {
        switch (this.kind) {
            case 1:
                o4_2 castSessionImpl = ((CastSessionHolder) this.target).session;
                if (castSessionImpl != null) {
                    u6_2 eventQueue = castSessionImpl.r.j0();
                    // The five arguments are copied into a new t2_2, which is wrapped in an i3_2
                    // that takes the queue's h value and is then appended to the d list of the
                    // queue obtained through r.j0().
                    t2_2 castEvent = new t2_2(name);
                    castEvent.b = timestamp;
                    castEvent.c = priority;
                    castEvent.d = delay;
                    castEvent.e = duration;
                    i3_2 resolvedSubtitle = new i3_2(castEvent);
                    resolvedSubtitle.f = eventQueue.h;
                    eventQueue.d.add(resolvedSubtitle);
                    return;
                }
                return;
            default:
                return;
        }
    }

    public final void onPause() {
    }

    public final void onRelease() {
    }

    public final void onReset() {
    }

    public final void onResume() {
    }

    public final void onStart() {
    }

    public final void onStop() {
    }

    /**
     * i is an anchor item id, not a position: 0 appends at the end, and any other id inserts
     * before that item.
     */
    public void insertItems(int[] itemIds, int i) {
        switch (this.kind) {
            case 2:
                if (i == 0) {
                    i = ((ArrayList) ((MediaQueueState) this.target).queue).size();
                } else {
                    // Example: with queue [10, 20, 30] and i = 20 the map gives index 1, so the
                    // new ids land between 10 and 20. An id missing from the map resets
                    // everything.
                    i = ((SparseIntArray) ((MediaQueueState) this.target).indexById).get(i, -1);
                    if (i == -1) {
                        ((MediaQueueState) this.target).resetAll();
                        return;
                    }
                }
                ((MediaQueueState) this.target).beginChange();
                ((ArrayList) ((MediaQueueState) this.target).queue).addAll(i, IdListUtils.toIdList(itemIds));
                // The ids are inserted after beginChange and the map is rebuilt right away, so it
                // matches the new order before listeners are told.
                MediaQueueState.rebuildFromQueue((MediaQueueState) this.target);
                synchronized ((Set) ((MediaQueueState) this.target).listeners) {
                    Iterator it = ((Set) ((MediaQueueState) this.target).listeners).iterator();
                    if (it.hasNext()) {
                        if (it.next() == null) {
                            throw null;
                        }
                        throw new ClassCastException();
                    }
                }
                ((MediaQueueState) this.target).notifyListeners();
                return;
            default:
                return;
        }
    }

    public final void onRefresh(int[] itemIds) {
    }

    /**
     * Unlike insert, the caller supplies the complete new queue; reorderedIds only has to be
     * present in the current map.
     */
    public void moveItems(ArrayList newQueue, ArrayList reorderedIds, int i) {
        switch (this.kind) {
            case 2:
                ArrayList indices = new ArrayList();
                if (i == 0) {
                    ((ArrayList) ((MediaQueueState) this.target).queue).size();
                } else if (reorderedIds.isEmpty()) {
                    // An empty reordered list with a non-zero anchor is only logged as a warning,
                    // and processing continues with that empty list.
                    TaggedLogger taggedLogger = (TaggedLogger) ((MediaQueueState) this.target).logger;
                    Object[] formatArgs = new Object[0];
                    Log.w(taggedLogger.tag, taggedLogger.format("Received a Queue Reordered message with an empty reordered items IDs list.", formatArgs));
                } else if (((SparseIntArray) ((MediaQueueState) this.target).indexById).get(i, -1) == -1) {
                    MediaQueueState mediaQueueState = (MediaQueueState) this.target;
                    int intValue = ((Integer) reorderedIds.get(0)).intValue();
                    ((SparseIntArray) mediaQueueState.indexById).get(intValue, -1);
                }
                // Any reordered id missing from the current map resets the state before anything
                // changes.
                Iterator it = reorderedIds.iterator();
                while (it.hasNext()) {
                    int itemId = ((Integer) it.next()).intValue();
                    i = ((SparseIntArray) ((MediaQueueState) this.target).indexById).get(itemId, -1);
                    if (i == -1) {
                        ((MediaQueueState) this.target).resetAll();
                        return;
                    }
                    indices.add(Integer.valueOf(i));
                }
                ((MediaQueueState) this.target).beginChange();
                MediaQueueState mediaQueueState2 = (MediaQueueState) this.target;
                // The new list replaces the queue object itself, and the map is rebuilt from it.
                mediaQueueState2.queue = newQueue;
                MediaQueueState.rebuildFromQueue(mediaQueueState2);
                MediaQueueState mediaQueueState3 = (MediaQueueState) this.target;
                synchronized ((Set) mediaQueueState3.listeners) {
                    Iterator it2 = ((Set) mediaQueueState3.listeners).iterator();
                    if (it2.hasNext()) {
                        if (it2.next() == null) {
                            throw null;
                        }
                        throw new ClassCastException();
                    }
                }
                ((MediaQueueState) this.target).notifyListeners();
                return;
            default:
                return;
        }
    }

    public final void onSync(int[] itemIds) {
    }

    /**
     * Each id's cached item is dropped before its index is checked, so ids handled before an
     * unknown one stay evicted even though resetAll follows.
     */
    public void removeByIds(int[] itemIds) {
        switch (this.kind) {
            case 2:
                MediaQueueState mediaQueueState = (MediaQueueState) this.target;
                ArrayList indices = new ArrayList();
                for (int itemId : itemIds) {
                    ((ItemCache) mediaQueueState.cache).remove(itemId);
                    int index = ((SparseIntArray) mediaQueueState.indexById).get(itemId, -1);
                    if (index == -1) {
                        mediaQueueState.resetAll();
                        return;
                    }
                    indices.add(Integer.valueOf(index));
                }
                // Indices are sorted ascending before applyIndices. Unlike removeItems, this
                // method edits neither the queue nor the map directly.
                Collections.sort(indices);
                mediaQueueState.beginChange();
                IdListUtils.applyIndices(indices);
                MediaQueueState.rebuildFromIndices(mediaQueueState);
                mediaQueueState.notifyListeners();
                return;
            default:
                return;
        }
    }

    public void removeItems(int[] itemIds) {
        switch (this.kind) {
            case 2:
                ArrayList indices = new ArrayList();
                // For each id, the cached item is evicted and its map entry deleted right away, so
                // an unknown id later in the array leaves the earlier ids already removed before
                // resetAll.
                for (int itemId : itemIds) {
                    ((ItemCache) ((MediaQueueState) this.target).cache).remove(itemId);
                    int index = ((SparseIntArray) ((MediaQueueState) this.target).indexById).get(itemId, -1);
                    if (index == -1) {
                        ((MediaQueueState) this.target).resetAll();
                        return;
                    }
                    ((SparseIntArray) ((MediaQueueState) this.target).indexById).delete(itemId);
                    indices.add(Integer.valueOf(index));
                }
                // An empty itemIds array leaves indices empty, and the method returns without
                // beginChange or notification.
                if (!indices.isEmpty()) {
                    Collections.sort(indices);
                    ((MediaQueueState) this.target).beginChange();
                    ((ArrayList) ((MediaQueueState) this.target).queue).removeAll(IdListUtils.toIdList(itemIds));
                    MediaQueueState.rebuildFromQueue((MediaQueueState) this.target);
                    MediaQueueState mediaQueueState = (MediaQueueState) this.target;
                    IdListUtils.applyIndices(indices);
                    synchronized ((Set) mediaQueueState.listeners) {
                        Iterator it = ((Set) mediaQueueState.listeners).iterator();
                        if (it.hasNext()) {
                            if (it.next() == null) {
                                throw null;
                            }
                            throw new ClassCastException();
                        }
                    }
                    ((MediaQueueState) this.target).notifyListeners();
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Each received item is cached under its id and its current index is collected; an id that is
     * not in the map resets everything.
     */
    public void reorderItems(QueueItem[] items) {
        switch (this.kind) {
            case 2:
                MediaQueueState mediaQueueState = (MediaQueueState) this.target;
                HashSet hashSet = new HashSet();
                SparseIntArray indexById = (SparseIntArray) mediaQueueState.indexById;
                ArrayList pending = (ArrayList) mediaQueueState.pending;
                int i = 0;
                while (true) {
                    if (i < items.length) {
                        QueueItem queueItem = items[i];
                        int itemId = queueItem.id;
                        ((ItemCache) mediaQueueState.cache).put(itemId, queueItem);
                        int index = indexById.get(itemId, -1);
                        if (index == -1) {
                            mediaQueueState.resetAll();
                            return;
                        } else {
                            hashSet.add(Integer.valueOf(index));
                            i++;
                        }
                    } else {
                        // Pending ids that are no longer in the map are skipped rather than
                        // causing a reset, and pending is cleared either way.
                        Iterator it = pending.iterator();
                        while (it.hasNext()) {
                            Integer num = (Integer) it.next();
                            int pendingIndex = indexById.get(num.intValue(), -1);
                            if (pendingIndex != -1) {
                                hashSet.add(Integer.valueOf(pendingIndex));
                            }
                        }
                        pending.clear();
                        // The HashSet removes duplicate indices, for example when an item is also
                        // pending, and sorting hands applyIndices ascending order.
                        ArrayList indices = new ArrayList(hashSet);
                        Collections.sort(indices);
                        mediaQueueState.beginChange();
                        IdListUtils.applyIndices(indices);
                        MediaQueueState.rebuildFromIndices(mediaQueueState);
                        mediaQueueState.notifyListeners();
                        return;
                    }
                }
            default:
                return;
        }
    }

    public void replaceItems(int[] itemIds) {
        switch (this.kind) {
            case 2:
                MediaQueueState mediaQueueState = (MediaQueueState) this.target;
                ArrayList idList = IdListUtils.toIdList(itemIds);
                // Example: a queue of [3, 5] and itemIds {3, 5} compare equal, so nothing happens
                // and listeners are not notified.
                if (!((ArrayList) mediaQueueState.queue).equals(idList)) {
                    // A real change drops every cached item and all pending ids before the new
                    // list replaces the queue.
                    mediaQueueState.beginChange();
                    ((ItemCache) mediaQueueState.cache).evictAll();
                    ((ArrayList) mediaQueueState.pending).clear();
                    mediaQueueState.queue = idList;
                    MediaQueueState.rebuildFromQueue(mediaQueueState);
                    // This is the only method here that calls finishChange before notifyListeners.
                    mediaQueueState.finishChange();
                    mediaQueueState.notifyListeners();
                }
                return;
            default:
                return;
        }
    }

    public final void onUpdate(int[] itemIds, int i) {
    }
}
