/*
 * Serves as an abstract base that combines player controls, name-to-values storage and
 * null-checked accessors, all working on one untyped delegate chosen at construction. The player
 * methods read the current timeline and window index from subclass accessors, work out a target
 * window and position, and send every seek through the abstract seekToInternal with a command
 * code. The window queries fill the delegate as a TimelineWindow, the track cache treats it as a
 * MutableIntMap, and the value methods treat it as a map from name to string list. Each method
 * therefore works only when the instance was built with the matching delegate; otherwise its cast
 * throws ClassCastException.
 */
package annotations

import ed.MetadataUtil

import app.fling.ItemProvider
import app.fling.MeasuredItem

import app.snapshot.ComposerOps

import java.util.ArrayList
import java.util.Collections

import n5.MediaRequest
import n5.PlayerControl
import n5.TimelineWindow

import p6.SourceHolder

import q5.Util

import r.MutableIntMap

import s2.MeasurableItem

import sm.TypedReceiver

import app.settings.TrackerComposables

import u.ChatViewModel

import xi.NamedValues
import xi.ValuesBuilder
import xi.ValuesMap

import ym.Container

import zj.CollectionsHelper
import zj.EntryMap
import zj.SetUtils

abstract class BasePlayer : Reply, PlayerControl, TypedReceiver, ValuesBuilder {
    /**
     * Holds the backing object picked by the constructor and is never reassigned. Its runtime type
     * decides which methods can run without a ClassCastException.
     */
    @JvmField
    val delegate: Any?

    constructor(delegate: Annotations?) {
        // A null Annotations delegate is rejected through annotatedNullError(0), which throws
        // IllegalArgumentException naming the parameter 'annotations'.
        if (delegate == null) {
            annotatedNullError(0)
            throw NullPointerException()
        }
        this.delegate = delegate
    }

    constructor(delegate: Container?) {
        // receiverNullError(0) throws IllegalArgumentException naming the parameter
        // 'receiverType'.
        if (delegate == null) {
            receiverNullError(0)
            throw NullPointerException()
        }
        this.delegate = delegate
    }

    /**
     * Unlike the other constructors, this one accepts null and stores it as is.
     */
    constructor(delegate: SourceHolder?) {
        this.delegate = delegate
    }

    // The kind selects which backing store this instance works on.
    constructor(valueCount: Int) {
        // For example, 2 creates the TimelineWindow that the window queries fill, and 5 creates a
        // state object starting at false. Any unlisted count, such as 0, falls through to the
        // MutableIntMap that getCachedTracks expects.
        delegate = when (valueCount) {
            2 -> TimelineWindow()
            3 -> EntryMap<Any, Any>()
            5 -> ComposerOps.mutableStateOf(false)
            7 -> ValuesMap()
            else -> MutableIntMap<Any?>()
        }
    }

    companion object {
        @JvmStatic
        fun annotatedNullError(index: Int) {
            // Index 1 selects the return-value message with two arguments; every other index
            // selects the argument message with three. For example, index 0 yields "Argument for
            // @NotNull parameter 'annotations' of kotlin/reflect/.../AnnotatedImpl.<init> must not
            // be null".
            val format = if (index != 1) "Argument for @NotNull parameter '%s' of %s.%s must not be null"
            else "@NotNull method %s.%s must not return null"
            val args = arrayOfNulls<Any>(if (index != 1) 3 else 2)
            if (index != 1) {
                args[0] = "annotations"
            } else {
                args[0] = "kotlin/reflect/jvm/internal/impl/descriptors/annotations/AnnotatedImpl"
            }
            if (index != 1) {
                args[1] = "kotlin/reflect/jvm/internal/impl/descriptors/annotations/AnnotatedImpl"
            } else {
                args[1] = "getAnnotations"
            }
            if (index != 1) {
                args[2] = "<init>"
            }
            val message = String.format(format, *args)
            // Always throws: IllegalArgumentException for argument indexes and
            // IllegalStateException for index 1, so callers never return from it normally.
            throw if (index != 1) IllegalArgumentException(message) else IllegalStateException(message)
        }

        @JvmStatic
        fun receiverNullError(index: Int) {
            // Indexes 1 and 2 are return-value cases, naming getType and getOriginal. Any other
            // index is the constructor-argument case for 'receiverType'.
            val isArgument = index != 1 && index != 2
            val format = if (isArgument) "Argument for @NotNull parameter '%s' of %s.%s must not be null"
            else "@NotNull method %s.%s must not return null"
            val args = arrayOfNulls<Any>(if (isArgument) 3 else 2)
            if (isArgument) {
                args[0] = "receiverType"
            } else {
                args[0] = "kotlin/reflect/jvm/internal/impl/resolve/scopes/receivers/AbstractReceiverValue"
            }
            if (index != 1) {
                if (index != 2) {
                    args[1] = "kotlin/reflect/jvm/internal/impl/resolve/scopes/receivers/AbstractReceiverValue"
                } else {
                    args[1] = "getOriginal"
                }
            } else {
                args[1] = "getType"
            }
            if (isArgument) {
                args[2] = "<init>"
            }
            val message = String.format(format, *args)
            throw if (isArgument) IllegalArgumentException(message) else IllegalStateException(message)
        }
    }

    /**
     * Caches measured items per rendererIndex in the MutableIntMap delegate. On a miss it measures
     * every measurable at position and stores the list. On a hit it returns the stored list even
     * if position differs: a first call with 100 and a second with 200 both yield items measured
     * at 100.
     */
    open fun getCachedTracks(
        tracks: ItemProvider, rendererIndex: Int, position: Long
    ): List<*> {
        val cache = delegate as MutableIntMap<Any?>
        val cached = cache.get(rendererIndex) as List<*>?
        if (cached != null) {
            return cached
        }
        val measurables = tracks.getMeasurables(rendererIndex)
        val size = measurables.size
        val placeables = ArrayList<Any?>(size)
        for (i in 0 until size) {
            placeables.add((measurables[i] as MeasurableItem).measure(position))
        }
        cache.set(rendererIndex, placeables)
        return placeables
    }

    /**
     * Command 10 with repeatCurrent false; the position is passed through unchanged.
     */
    override fun seekToWindow(windowIndex: Int, positionMs: Long) {
        seekToInternal(windowIndex, 10, positionMs, false)
    }

    open fun hasNextWindow(): Boolean {
        val timeline = getCurrentTimeline()
        // An empty timeline yields -1, and so false, without asking the timeline. Repeat mode 1 is
        // passed to the timeline as 0; other modes pass unchanged.
        val nextIndex = if (timeline.isEmpty()) -1
        else timeline.getNextWindowIndex(
            getCurrentWindowIndex(), getRepeatMode().let { if (it == 1) 0 else it }, getShuffleModeEnabled()
        )
        return nextIndex != -1
    }

    open fun hasPreviousWindow(): Boolean {
        val timeline = getCurrentTimeline()
        // Same rule as hasNextWindow, but the timeline is asked for the previous index.
        val previousIndex = if (timeline.isEmpty()) -1
        else timeline.getPreviousWindowIndex(
            getCurrentWindowIndex(), getRepeatMode().let { if (it == 1) 0 else it }, getShuffleModeEnabled()
        )
        return previousIndex != -1
    }

    open fun seekToFallback(command: Int) {
        // Uses window -1 with the position -9223372036854775807L. This is taken whenever no usable
        // adjacent window exists.
        seekToInternal(-1, command, -9223372036854775807L, false)
    }

    open fun isCurrentWindowLive(): Boolean {
        val timeline = getCurrentTimeline()
        // Each window query passes the shared delegate TimelineWindow to getWindow and reads a
        // flag from it, so every call overwrites what the previous one filled in.
        return delegate.let {
            !timeline.isEmpty() && timeline.getWindow(
                getCurrentWindowIndex(), it as TimelineWindow, 0L
            ).isLive
        }
    }

    open fun isCurrentWindowSeekable(): Boolean {
        val timeline = getCurrentTimeline()
        return !timeline.isEmpty() && timeline.getWindow(getCurrentWindowIndex(), delegate as TimelineWindow, 0L).isSeekable()
    }

    open fun isCurrentWindowDynamic(): Boolean {
        val timeline = getCurrentTimeline()
        return !timeline.isEmpty() && timeline.getWindow(getCurrentWindowIndex(), delegate as TimelineWindow, 0L).isDynamic
    }

    open fun seekToCurrentWindow(command: Int, positionMs: Long) {
        // Keeps the current window and seeks within it to positionMs under the given command.
        seekToInternal(getCurrentWindowIndex(), command, positionMs, false)
    }

    override fun setMediaItemAtPosition(mediaItem: MediaRequest, positionMs: Long) {
        // Replaces the list with a single item, starting at index 0 from positionMs.
        setMediaItems(MetadataUtil.listOf(mediaItem), 0, positionMs)
    }

    open fun seekToAdjacentWindow(command: Int) {
        val timeline = getCurrentTimeline()
        // Looks up the previous window with the same repeat-mode mapping as hasPreviousWindow.
        val adjacentWindowIndex: Int = if (timeline.isEmpty()) -1
        else timeline.getPreviousWindowIndex(
            getCurrentWindowIndex(), getRepeatMode().let { if (it == 1) 0 else it }, getShuffleModeEnabled()
        )

        // Three outcomes follow. With no window it falls back. If the index equals the current
        // window, it seeks there with repeatCurrent true. Otherwise it seeks to that window with
        // repeatCurrent false.
        when {
            adjacentWindowIndex == -1 -> {
                seekToFallback(command)
            }

            adjacentWindowIndex == getCurrentWindowIndex() -> {
                seekToInternal(getCurrentWindowIndex(), command, -9223372036854775807L, true)
            }

            else -> {
                seekToInternal(adjacentWindowIndex, command, -9223372036854775807L, false)
            }
        }
    }

    override fun isCommandAvailable(command: Int): Boolean = getAvailableCommands().contains(command)

    /**
     * Validation hooks with empty bodies. getOrCreateValues calls checkName only for a new key,
     * and appendAll and addChecked call checkValue for each value.
     */
    open fun checkName(name: String) {}

    open fun checkValue(value: String) {}

    override fun getContentDuration(): Long {
        val timeline = getCurrentTimeline()
        // An empty timeline returns -9223372036854775807L. Otherwise the current window's
        // durationUs is converted with Util.usToMs.
        return if (timeline.isEmpty()) -9223372036854775807L
        else Util.usToMs(
            timeline.getWindow(getCurrentWindowIndex(), delegate as TimelineWindow, 0L).durationUs
        )
    }

    override fun seekToDefaultPosition() {
        // Command 4, current window, position -9223372036854775807L, no repeat.
        seekToInternal(
            getCurrentWindowIndex(), 4, -9223372036854775807L, false
        )
    }

    override fun seekTo(positionMs: Long) {
        seekToCurrentWindow(5, positionMs)
    }

    override fun appendAll(
        name: String, values: List<String>
    ) {
        // The list is fetched, or created, before any value is checked, so a rejected or empty
        // batch can still leave an empty entry for name. Every value is checked before any is
        // added, so one rejection adds none.
        val addAll: MutableList<String> = getOrCreateValues(name)
        for (value in values) {
            checkValue(value = value)
        }

        SetUtils.addAll(addAll, values)
    }

    override fun seekToNext() {
        // Empty timelines and ads go straight to the fallback with command 9.
        if (getCurrentTimeline().isEmpty() || isPlayingAd()) {
            seekToFallback(9)
        } else if (hasNextWindow()) {
            val timeline = getCurrentTimeline()
            val adjacentWindowIndex: Int = if (timeline.isEmpty()) -1 else timeline.getNextWindowIndex(
                getCurrentWindowIndex(), getRepeatMode().let { if (it == 1) 0 else it }, getShuffleModeEnabled()
            )
            // Mirrors seekToAdjacentWindow, but forward and with command 9.
            when {
                adjacentWindowIndex == -1 -> {
                    seekToFallback(9)
                }

                adjacentWindowIndex == getCurrentWindowIndex() -> {
                    seekToInternal(
                        getCurrentWindowIndex(), 9, -9223372036854775807L, true
                    )
                }

                else -> {
                    seekToInternal(
                        adjacentWindowIndex, 9, -9223372036854775807L, false
                    )
                }
            }
        } else if (isCurrentWindowLive() && isCurrentWindowDynamic()) {
            seekToInternal(
                getCurrentWindowIndex(), 9, -9223372036854775807L, false
            )
        } else {
            seekToFallback(9)
        }
    }

    override fun getAnnotations(): Annotations {
        // Valid only for instances built from Annotations. A null delegate raises
        // IllegalStateException through annotatedNullError(1).
        val annotations = delegate as Annotations?
        if (annotations == null) {
            annotatedNullError(1)
            throw NullPointerException()
        }
        return annotations
    }

    override fun getType(): Container {
        // Valid only for instances built from a Container. A null delegate raises
        // IllegalStateException naming getType.
        val type = delegate as Container?
        if (type == null) {
            receiverNullError(1)
            throw NullPointerException()
        }
        return type
    }

    override fun play() {
        setPlayWhenReady(true)
    }

    override fun seekForward() {
        // The target is position plus increment, capped by duration unless duration is
        // -9223372036854775807L, and floored at 0. For example, position 8000, increment 5000 and
        // duration 10000 give 10000.
        val increment: Long = getSeekForwardIncrement()
        val target: Long = getCurrentPosition() + increment
        val duration: Long = getDuration()
        seekToCurrentWindow(
            12,
            Math.max(if (duration != -9223372036854775807L) Math.min(target, duration) else target, 0L)
        )
    }

    override fun isPlaying(): Boolean =
        getPlaybackState() == 3 && getPlayWhenReady() && getPlaybackSuppressionReason() == 0

    override fun seekBack() {
        // For example, position 3000 with increment 5000 gives -2000, which the max with 0 lifts
        // to 0.
        val offset: Long = -getSeekBackIncrement()
        val target: Long = getCurrentPosition() + offset
        val duration: Long = getDuration()
        seekToCurrentWindow(
            11,
            Math.max(if (duration != -9223372036854775807L) Math.min(target, duration) else target, 0L)
        )
    }

    override fun entries(): MutableSet<MutableMap.MutableEntry<String, List<String>>> =
        Collections.unmodifiableSet((delegate as MutableMap<String, List<String>>).entries)

    override fun seekToPrevious() {
        if (getCurrentTimeline().isEmpty() || isPlayingAd()) {
            seekToFallback(7)
        } else {
            // Computed once and reused by both branches below.
            val hasPrevious: Boolean = hasPreviousWindow()
            when {
                // For a live window that is not seekable, a previous window is taken if one exists,
                // otherwise the fallback; position is not compared.
                isCurrentWindowLive() && !isCurrentWindowSeekable() -> {
                    if (hasPrevious) {
                        seekToAdjacentWindow(7)
                        return
                    }
                    seekToFallback(7)
                    return
                }
                // Outside the live case, a previous window is used only while the position is at
                // most getMaxSeekToPreviousPosition. Past that point, or with no previous window,
                // the current window restarts at 0.
                hasPrevious && getCurrentPosition() <= getMaxSeekToPreviousPosition() -> {
                    seekToAdjacentWindow(7)
                    return
                }
                else -> {
                    seekToCurrentWindow(7, 0L)
                }
            }
        }
    }

    override fun pause() {
        setPlayWhenReady(false)
    }

    override fun setMediaItem(mediaItem: MediaRequest) {
        setMediaItemList(MetadataUtil.listOf(mediaItem))
    }

    open fun addChecked(name: String, value: String) {
        // The value is checked before getOrCreateValues, so a rejected value creates no entry.
        // checkName still runs when the name is new.
        checkValue(value)
        getOrCreateValues(name).add(value)
    }

    open fun forEachEntry(stringValues: NamedValues) {
        stringValues.forEach(TrackerComposables(12, this))
    }

    open fun containsName(name: String): Boolean {
        return (delegate as Map<String, List<String>>).containsKey(name)
    }

    abstract fun getCurrentTracks(): Any?

    abstract fun getCurrentValue(): Any?

    abstract fun seekToInternal(
        windowIndex: Int, command: Int, positionMs: Long, repeatCurrent: Boolean
    )

    abstract fun updateValue(value: Any?)

    abstract fun bindViewModel(viewModel: ChatViewModel)

    /**
     * On the first use of key, creates and registers an empty list, running checkName only then.
     * It returns the stored list itself, so additions by callers land in the map directly.
     */
    open fun getOrCreateValues(key: String): MutableList<String> {
        val values = delegate as MutableMap<String, MutableList<String>>
        var list = values[key]
        if (list == null) {
            list = ArrayList()
            checkName(key)
            values[key] = list
        }
        return list
    }

    abstract fun reset()

    open fun getFirstValue(key: String): String? {
        // Returns null for an unknown key; otherwise returns what CollectionsHelper.firstOrNull
        // gives for the stored list.
        val values = getValues(key)
        if (values != null) {
            return CollectionsHelper.firstOrNull(values) as String?
        }
        return null
    }

    abstract fun createMeasuredItem(
        index: Int, offset: Int, span: Int, constraints: Long
    ): MeasuredItem

    open fun getValues(name: String): List<String>? {
        return (delegate as Map<String, List<String>>)[name]
    }
}
