/*
 * Acts as a multi-purpose holder whose behaviour depends on the integer kind that each constructor
 * sets. It reuses the same three mutable fields (size, value and extra) for unrelated jobs: a key
 * cache over item intervals, a cursor lookup in a sparse array, a timestamp search over 188-byte
 * stream packets, and a packed LongArray of entries with parent links. It also serves as an image
 * view's attribute and tint helper, a load-event fan-out to listeners, a path printer, an
 * array-backed map builder and a prompt validator. Each method casts value and extra to whatever
 * its matching constructor stored, so calling a method on an instance built by another constructor
 * fails with a ClassCastException. Only equals and toString branch on kind. Only nextSequence
 * synchronizes.
 */
package app.imageview

import android.content.res.TypedArray
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.util.SparseArray
import android.view.MotionEvent
import android.widget.ImageView
import app.biometric.AuthenticatorChecks
import app.bits.BitMasks
import app.bounds.IndexChecks
import app.callback.ResultDelivery
import app.checks.Checks
import app.collect.ArrayBackedMap
import app.collect.CollectionBuilder
import app.collect.HashSets
import app.collect.Metadata
import app.collect.Unit2
import app.collection.CompactSet
import app.collection.IndexMap
import app.collection.IndexMaps
import app.common.SplitStrategy
import app.common.StyledAttributes
import app.dispatch.DispatchRunnable
import app.drawable.DrawableFixes
import app.drawable.DrawableTinter
import app.events.RangeListener
import app.extractor.InputSource
import app.extractor.SearchResult
import app.extractor.SeekMapSource
import app.func.BoundsReceiver
import app.http.HttpProtocol
import app.json.PathMarker
import app.lazy.DefaultKey
import app.lazy.Interval
import app.lazy.IntervalContent
import app.lazy.IntervalProvider
import app.media.PeriodInfo
import app.media.TrackFormat
import app.mediautil.ByteReader
import app.mediautil.EventAction
import app.mediautil.MediaUtil
import app.mediautil.TimestampConverter
import app.playback.PlaybackHolder
import app.ranges.IndexRange
import app.res.IconsHelper
import app.serial.Descriptor
import app.serial.StructureKinds
import app.session.SessionRequest
import app.session.SessionWrapper
import app.source.ListenerEntry
import app.source.LoadErrorConsumer
import app.source.LoadEventConsumer
import app.source.LoadInfo
import app.source.MediaLoadInfo
import app.styles.Styleables
import app.text.CharFilter
import app.text.SplitIterator
import app.tint.TintSpec
import app.track.TrackEntry
import app.ts.TsPackets
import app.types.TypeChecks
import app.util.ItemInfo
import app.vector.ItemVector
import app.view.ViewState
import app.viewcompat.ViewSupport
import app.work.ResultTask
import java.io.IOException
import java.io.Serializable
import java.lang.reflect.Array as ReflectArray
import java.util.Arrays
import java.util.Collections
import java.util.Objects
import java.util.concurrent.CopyOnWriteArrayList

class MetadataBuilder : SeekMapSource, ItemInfo {

    /**
     * Chosen once per instance; equals and toString switch on it, and the constructors either take
     * it as a parameter or fix it to a constant such as 6, 8, 10 or 11.
     */
    @JvmField
    val kind: Int
    /**
     * Meaning varies by use: an item count, a cursor into a sparse array, the position of the
     * first cached key, a sequence counter, a path depth, an authenticator mask or a status number
     * printed by toString.
     */
    @JvmField
    var size: Int = 0
    /**
     * Primary payload, cast by each method to the type its constructor stored.
     */
    @JvmField
    var value: Any? = null
    /**
     * Secondary payload, such as a scan buffer, a listener list, a key array, a hash table or a
     * recorded duplicate-key error.
     */
    @JvmField
    var extra: Any? = null

    /**
     * Sets only kind from messageResId, so size stays 0 and value and extra stay null.
     */
    constructor(title: Char, messageResId: Int) {
        this.kind = messageResId
    }

    /**
     * For kind 4, reserves two slots per expected entry and starts with no entries, which is the
     * layout put and buildResult rely on; features = 3 gives a 6-slot array. Any other kind simply
     * keeps features in size.
     */
    constructor(features: Int, urlType: Int) {
        this.kind = urlType
        when (urlType) {
            4 -> {
                this.value = arrayOfNulls<Any>(features * 2)
                this.size = 0
            }

            else -> this.size = features
        }
    }

    constructor(ordinal: Serializable?, extraFlags: Int, jsonDecoder: Any?, regionType: Int) {
        this.kind = regionType
        this.value = ordinal
        this.size = extraFlags
        this.extra = jsonDecoder
    }

    constructor(stringBuilder: Any?, length: Int, content: Any?, port: Int) {
        this.kind = port
        this.extra = stringBuilder
        this.size = length
        this.value = content
    }

    /**
     * Unlike the four-argument overloads above, this one puts the first argument in value, the
     * second in extra and the third in size.
     */
    constructor(flags: Any?, extraFlags: Serializable?, emailId: Int, category: Int) {
        this.kind = category
        this.value = flags
        this.extra = extraFlags
        this.size = emailId
    }

    /**
     * The emptiness check runs after the fields are assigned, so a throw discards an already
     * filled object.
     */
    constructor(diff: ArrayList<*>, capacity: Int, filter: MotionEvent?) {
        this.kind = 10
        this.value = diff
        this.size = capacity
        this.extra = filter
        if (diff.isEmpty()) {
            throw IllegalArgumentException("changes cannot be empty")
        }
    }

    /**
     * Wraps the ImageView that initImageAttributes and applyTint read. extra stays null here, so
     * applyTint tints nothing until extra holds a tint spec.
     */
    constructor(source: ImageView?) {
        this.kind = 11
        this.size = 0
        this.value = source
    }

    /**
     * Builds a key cache for positions lockType.first up to min(lockType.last, total - 1). extra
     * receives the keys in position order, size records the first position, and value maps each
     * key back to its position.
     */
    constructor(lockType: IndexRange, category: IntervalProvider) {
        kind = 6
        val range = category.intervals()
        val first = lockType.first

        if (first < 0) {
            Checks.throwPreconditionFailure("negative nearestRange.first")
        }

        // Clamps the window end to the last item. A request of 5..20 over 12 items gives start 11
        // and, below, count 7.
        val start = Math.min(lockType.last, range.size - 1)

        // An empty window leaves an empty map and an empty key array, so getValueAt returns null
        // and indexOf returns -1 for every argument.
        if (start < first) {
            this.value = IndexMaps.EMPTY
            this.extra = arrayOfNulls<Any>(0)
            this.size = 0
        } else {
            val count = start - first + 1

            this.extra = arrayOfNulls<Any>(count)
            this.size = first

            val keyMap = IndexMap(count)

            val intervals = range.value as ItemVector

            if (first < 0 || first >= range.size) {
                Checks.throwIndexOutOfBounds("Index $first, size ${range.size}")
            }
            if (start < 0 || start >= range.size) {
                Checks.throwIndexOutOfBounds("Index $start, size ${range.size}")
            }
            if (start < first) {
                Checks.throwIllegalArgument("toIndex ($start) should be not smaller than fromIndex ($first)")
            }

            // Binary search finds the interval that contains first. The loop then walks the
            // following intervals while their start still lies inside the window.
            var intervalIndex = IntervalProvider.binarySearch(first, intervals)
            var intervalStart = (intervals.content[intervalIndex] as Interval).startIndex

            while (intervalStart <= start) {
                val interval = intervals.content[intervalIndex] as Interval
                val key = interval.value.getKey()
                val startIndex = interval.startIndex
                // Intersects the interval with the window. An interval starting at 8 with size 6
                // covers 8..13, and with the window 5..11 it yields 8..11.
                var firstItemIndex = Math.max(first, startIndex)
                val lastItemIndex = Math.min(start, interval.size + startIndex - 1)

                if (firstItemIndex <= lastItemIndex) {
                    while (true) {
                        // The key function receives the offset inside the interval; when the
                        // interval has no key function, the absolute position wrapped in
                        // DefaultKey serves as the key.
                        val itemKey = key?.invoke(firstItemIndex - startIndex) ?: DefaultKey(firstItemIndex)
                        keyMap.put(firstItemIndex, itemKey)
                        (this.extra as Array<Any?>)[firstItemIndex - this.size] = itemKey
                        if (firstItemIndex == lastItemIndex) {
                            break
                        }
                        firstItemIndex++
                    }
                }
                intervalStart += interval.size
                intervalIndex++
            }
            this.value = keyMap
        }
    }

    /**
     * The -1 in size tells findValueForKey that no cursor exists yet, so the first lookup starts
     * from index 0.
     */
    constructor(listener: RangeListener?) {
        this.kind = 8
        this.value = SparseArray<Any?>()
        this.extra = listener
        size = -1
    }

    /**
     * extra becomes the scratch buffer that seekToTimestamp fills and writePadding resets. size is
     * passed unchanged to TsPackets.readPcr for every packet.
     */
    constructor(type: Int, channels: TimestampConverter?) {
        kind = 20
        size = type
        value = channels
        extra = ByteReader()
    }

    /**
     * Any type other than 27 starts an empty interval list with room for 16 intervals, for use by
     * addInterval and getChunkAt.
     */
    constructor(messageType: Int, payloadSize: Byte) {
        this.kind = messageType
        when (messageType) {
            27 -> {
                this.value = Any()
                this.extra = CompactSet(0)
            }

            else -> {
                val array = arrayOfNulls<Interval>(16)
                this.value = ItemVector(array)
            }
        }
    }

    /**
     * split later hands this instance itself to SplitIterator, together with the strategy stored
     * in extra.
     */
    constructor(options: SplitStrategy?) {
        kind = 3
        extra = options
        value = CharFilter.NONE
        size = Int.MAX_VALUE
    }

    constructor(depth: Int, joinList: Any?) {
        this.kind = 19
        this.value = joinList
        this.size = depth
    }

    constructor(unwrappedType: ViewState?) {
        this.kind = 22
        this.value = unwrappedType
    }

    /**
     * postList forwards request, size and the wrapper's core handler.
     */
    constructor(property: SessionWrapper?, info: SessionRequest?, length: Int) {
        kind = 26
        extra = property
        value = info
        size = length
    }

    constructor(mode: Int, stream: List<*>?, period: PeriodInfo?) {
        kind = 23
        size = mode
        value = stream
        extra = period
    }

    constructor(box: PlaybackHolder?, key: TrackEntry?, isForMediaItem: Int, fallbackPrompt: Long) {
        kind = 12
        extra = box
        value = key
        size = isForMediaItem
    }

    /**
     * Maps an absolute position onto the key array built by the kind-6 constructor. With size 5,
     * index 7 reads slot 2, while index 3 or any index past the array end returns null.
     */
    fun getValueAt(index: Int): Any? {
        val values = extra as Array<Any?>
        val fallbackIndex = index - size
        return if (fallbackIndex >= 0 && fallbackIndex < values.size) {
            values[fallbackIndex]
        } else {
            null
        }
    }

    /**
     * Returns the value of the last entry whose key is at most the query, or the first entry when
     * the query is below every key. The cursor persists in size, so ascending or nearby queries
     * move it only a few steps. With keys 0, 10 and 20, the cursor at 0 and a query of 15, the
     * cursor moves to index 1 and stops because 20 > 15, so the value stored under key 10 is
     * returned.
     */
    fun findValueForKey(key: Int): Any? {
        val sparseArray = value as SparseArray<*>
        if ((size) == -1) {
            size = 0
        }
        while (size > 0 && key < sparseArray.keyAt((size))) {
            size--
        }
        while (size < sparseArray.size() - 1 && key >= sparseArray.keyAt(size + 1)) {
            size++
        }
        return sparseArray.valueAt(size)
    }

    /**
     * Looks up the position recorded for a key in the map built by the kind-6 constructor,
     * returning -1 when the key is absent.
     */
    fun indexOf(value: Any?): Int {
        val intList = (this.value as IndexMap)
        val d = intList.findKeyIndex(value)
        return if (d >= 0) {
            intList.values[d]
        } else -1
    }

    /**
     * size is the total item count accumulated by addInterval. The interval returned last is
     * cached in extra and reused when start <= position < start + size. Otherwise a binary search
     * runs and its result replaces the cache.
     */
    fun getChunkAt(position: Int): Interval {
        if (position < 0 || position >= size) {
            Checks.throwIndexOutOfBounds("Index $position, size $size")
        }
        val cached = extra as Interval?
        if (cached != null) {
            val start = cached.startIndex
            if (position < cached.size + start && start <= position) {
                return cached
            }
        }
        val chunks = value as ItemVector
        val index = IntervalProvider.binarySearch(position, chunks)
        return (chunks.content[index] as Interval).also { extra = it }
    }

    /**
     * Peeks rather than reads, so the input position is unchanged. Result type -1 means the first
     * timestamp found is already past the target, and its timestamp is returned. Type 0 gives a
     * byte position to seek to. Type -2 means every timestamp found is earlier, and the last of
     * them is returned. All positions are offsets added to the starting input position.
     */
    override fun seekToTimestamp(input: InputSource, timeUs: Long): SearchResult {
        val originalInputPosition = input.position
        // The scan window is capped by the bytes remaining in the input.
        val bytesToSearch = minOf(112800L, input.length - originalInputPosition).toInt()

        val byteReader = extra as ByteReader
        byteReader.reset(bytesToSearch)
        input.peekFully(byteReader.data, 0, bytesToSearch)

        val limit = byteReader.limit
        var lastPacketPosition = -1L
        var lastPcrPosition = -1L
        // -9223372036854775807L marks a missing timestamp.
        var lastPacketTimeUs = -9223372036854775807L
        while (byteReader.bytesLeft() >= 188) {
            val data = byteReader.data
            var startOfPacket = byteReader.position
            // Packets start with the sync byte 0x47.
            while (startOfPacket < limit && data[startOfPacket] != 71.toByte()) {
                startOfPacket++
            }
            val endOfPacket = startOfPacket + 188
            // A packet cut off by the window end stops the scan instead of being read partially.
            if (endOfPacket > limit) {
                break
            }
            val currentPacketTimeUs = TsPackets.readPcr(byteReader, startOfPacket, size)
            if (currentPacketTimeUs != -9223372036854775807L) {
                val cachedTimestampUs = (value as TimestampConverter).adjust(currentPacketTimeUs)
                // On overshoot, returns the last packet that carried an earlier timestamp if one
                // exists. Otherwise it reports the overshooting timestamp so the caller can search
                // earlier in the input.
                if (cachedTimestampUs > timeUs) {
                    return if (lastPacketTimeUs == -9223372036854775807L) {
                        SearchResult(-1, cachedTimestampUs, originalInputPosition)
                    } else {
                        SearchResult(0, -9223372036854775807L, originalInputPosition + lastPcrPosition)
                    }
                }
                // Accepts a packet that is not more than 100000 units before the target. For a
                // target of 1000000, a packet stamped 950000 passes because 1050000 > 1000000.
                if (100000L + cachedTimestampUs > timeUs) {
                    return SearchResult(0, -9223372036854775807L, originalInputPosition + startOfPacket)
                }
                lastPacketTimeUs = cachedTimestampUs
                lastPcrPosition = startOfPacket.toLong()
            }
            byteReader.setPosition(endOfPacket)
            // Remembers the end of the last whole packet, so a -2 result points just past the
            // scanned region.
            lastPacketPosition = endOfPacket.toLong()
        }

        return if (lastPacketTimeUs != -9223372036854775807L) {
            SearchResult(-2, lastPacketTimeUs, originalInputPosition + lastPacketPosition)
        } else {
            SearchResult.NO_RESULT
        }
    }

    // Each entry takes three longs: two packed bounds, then the id (bits 0-24), the parent id (bits 25-49),
    // the distance to the parent entry (bits 50-59) and the flags (bits 60-63).
    fun addEntry(
        stringValue: Int,
        entryIndex: Int,
        nextIndex: Int,
        previousIndex: Int,
        intValue: Int,
        nextEntryIndex: Int = -1,
        preferred: Boolean,
        important: Boolean,
        recent: Boolean,
        previousIndexReal: Int = -1
    ) {
        // size counts longs, not entries, so every call adds 3 to it.
        val index = value as LongArray
        val oldSize = size
        size = oldSize + 3

        // Grows the entry array and the extra work array to the same length, because shiftElements
        // uses extra as a stack sized like the entries. The <= test also grows the arrays when
        // they are exactly full.
        if (index.size <= size) {
            val newLength = Math.max(index.size * 2, size)
            this.value = Arrays.copyOf(index, newLength)
            this.extra = Arrays.copyOf(extra as LongArray, newLength)
        }

        val entries = value as LongArray
        // The first long holds entryIndex in the high 32 bits and nextIndex in the low 32 bits.
        // The second holds previousIndex and intValue in the same way. getEntryBounds unpacks them
        // in this order.
        entries[oldSize] = (entryIndex.toLong() shl 32) or (nextIndex.toLong() and 0xFFFFFFFFL)
        entries[oldSize + 1] = (previousIndex.toLong() shl 32) or (intValue.toLong() and 0xFFFFFFFFL)
        // Sets bit 63 for recent, bit 62 for important and bit 61 for preferred, always sets bit
        // 60, and starts the distance field at 0.
        val flags = ((if (recent) 1L else 0L) shl 63) or ((if (important) 1L else 0L) shl 62) or
            ((if (preferred) 1L else 0L) shl 61) or (1L shl 60) or (Math.min(0, 1023).toLong() shl 50)
        // With the default nextEntryIndex of -1, the mask turns it into 0x1ffffff, all 25 bits
        // set.
        val parentId = nextEntryIndex and 0x1ffffff
        entries[oldSize + 2] = flags or (parentId.toLong() shl 25) or (stringValue and 0x1ffffff).toLong()

        // Searches backwards, from previousIndexReal or else the previous entry, for the entry
        // whose id equals parentId. The new entry's distance from it, in entries and capped at
        // 1023, goes into that entry's bits 50-59. A parent at long 6 and a new entry at long 15
        // give (15 - 6) / 3 = 3. No match leaves every older entry untouched.
        if (nextEntryIndex >= 0) {
            var insertionIndex = previousIndexReal
            if (insertionIndex == -1) {
                insertionIndex = oldSize - 3
            }
            while (insertionIndex >= 0) {
                val flagIndex = insertionIndex + 2
                val flag = entries[flagIndex]
                if ((flag.toInt() and 0x1ffffff) == parentId) {
                    val distance = (oldSize - insertionIndex) / 3
                    entries[flagIndex] = (flag and BitMasks.PREFIX_WITHOUT_EXTRA) or (Math.min(distance, 1023).toLong() shl 50)
                    return
                }

                insertionIndex -= 3
            }
        }
    }

    /**
     * Scans entries in order and reports the first one whose id matches, passing the high and low
     * halves of its first long, then those of its second. When no entry matches, receiver is never
     * called.
     */
    fun getEntryBounds(entryId: Int, receiver: BoundsReceiver) {
        val id = entryId and 0x1ffffff
        val entryValues = value as LongArray
        val oldSize = size
        var entryIndex = 0
        while (entryIndex < entryValues.size - 2 && entryIndex < oldSize) {
            if ((entryValues[entryIndex + 2].toInt() and 0x1ffffff) == id) {
                val first = entryValues[entryIndex]
                val second = entryValues[entryIndex + 1]
                receiver.onBounds((first shr 32).toInt(), first.toInt(), (second shr 32).toInt(), second.toInt())
                return
            }

            entryIndex += 3
        }
    }

    /**
     * Treats extra as a stack of work items laid out like a flag word: bits 0-24 are an id, bits
     * 25-49 a start index into the longs, and bits 50-59 a span in entries. It starts from nowUs
     * as the first item. For every entry in an item's range whose parent field equals the item's
     * id, it adds endIndex to the low halves and relativeStartIndex to the high halves of both
     * bound longs. Entries with a non-zero distance push a new item, so their own children are
     * visited too.
     */
    fun shiftElements(relativeStartIndex: Int, endIndex: Int, nowUs: Long) {
        val entryValues = value as LongArray
        val extraPairs = extra as LongArray
        var pairIndex = 0
        extraPairs[pairIndex++] = nowUs
        while (pairIndex > 0) {
            val pair = extraPairs[--pairIndex]
            val index = pair.toInt() and 0x01FFFFFF
            val intStart = (pair shr 25).toInt() and 0x01FFFFFF
            val intEnd = (pair shr 50).toInt() and 0x3FF
            // A span of 1023 means the range runs to the end of the used longs. Otherwise start 9
            // with span 2 scans longs 9 to 14.
            val to = if (intEnd == 1023) this.size else intEnd * 3 + intStart
            if (intStart < 0) {
                break
            }
            var selfIndex = intStart
            while (selfIndex < entryValues.size - 2 && selfIndex < to) {
                val flags = entryValues[selfIndex + 2]
                val selfPair = (flags shr 25).toInt() and 0x01FFFFFF
                if (selfPair == index) {
                    val start = entryValues[selfIndex]
                    val end = entryValues[selfIndex + 1]
                    entryValues[selfIndex] =
                        ((start.toInt() + endIndex).toLong() and 0xFFFFFFFFL) or ((((start shr 32).toInt() + relativeStartIndex).toLong()) shl 32)
                    entryValues[selfIndex + 1] =
                        ((end.toInt() + endIndex).toLong() and 0xFFFFFFFFL) or ((((end shr 32).toInt() + relativeStartIndex).toLong()) shl 32)
                    // Copies bit 63 into bit 60, leaving all other flag bits as they were.
                    entryValues[selfIndex + 2] =
                        (((flags shr 63) and 0x1L) shl 60) or flags
                    val pairIntEnd = (flags shr 50).toInt() and 0x3FF
                    if (pairIntEnd > 0) {
                        // The pushed item keeps the entry's id and span but starts at the entry
                        // after it, where its children can begin.
                        extraPairs[pairIndex++] =
                            (BitMasks.MASK_WITHOUT_START and flags) or
                                    (((selfIndex + 3) and 0x01FFFFFF).toLong() shl 25)
                    }
                }
                selfIndex += 3
            }
        }
    }

    /**
     * Updates only the first entry with the matching id. 0x6fffffffffffffff clears bits 63 and 60
     * of the old flags, and the two products set both bits again when noSelect is true, so the
     * flag pair is either fully set or fully cleared.
     */
    fun setEntryFlag(selection: Int, noSelect: Boolean) {
        var selection = selection
        selection = selection and 0x1ffffff
        val entryValues = value as LongArray
        val oldSize = size
        var noSelectIndex = 0
        while (noSelectIndex < entryValues.size - 2 && noSelectIndex < oldSize) {
            val oldFlags = entryValues[noSelectIndex + 2]
            if ((oldFlags.toInt() and 0x1ffffff) == selection) {
                val flag = (if (noSelect) 1 else 0).toLong()
                entryValues[noSelectIndex + 2] =
                    (flag * Long.MIN_VALUE) or ((0x6fffffffffffffffL and oldFlags) or (1152921504606846976L * flag))
                return
            }

            noSelectIndex += 3
        }
    }

    /**
     * Each interval starts at the running total held in size. A count of 0 is dropped, so every
     * stored interval covers at least one item.
     */
    fun addInterval(count: Int, content: IntervalContent?) {
        if (count < 0) {
            Checks.throwIllegalArgument("size should be >=0")
        }
        if (count == 0) {
            return
        }
        val interval = Interval(size, count, content)
        size += count
        (value as ItemVector).add(interval)
    }

    fun notifyCompleted(
        loadInfo: LoadInfo?,
        dataType: Int,
        trackType: Int,
        trackFormat: TrackFormat?,
        selectionReason: Int,
        selectionData: Any?,
        mediaStartTimeUs: Long,
        mediaEndTimeUs: Long
    ) {
        // Times are converted from microseconds to milliseconds. The last argument, 1, marks
        // completion; notifyStarted passes 2 and notifyCancelled 0.
        val loadData = MediaLoadInfo(
            dataType, trackType, trackFormat, selectionReason, selectionData,
            MediaUtil.usToMs(mediaStartTimeUs), MediaUtil.usToMs(mediaEndTimeUs)
        )
        notifyListeners(LoadEventConsumer(this, loadInfo, loadData, 1))
    }

    /**
     * Attribute index 1 is read only when the view has no drawable yet, index 2 supplies a tint
     * list and index 3 a tint mode parsed with a null fallback. The finally block recycles the
     * styled attributes even when a step in the try block throws.
     */
    fun initImageAttributes(attrs: AttributeSet?, defStyleAttr: Int) {
        val view: ImageView = this.value as ImageView

        val context = view.context
        val attributes = Styleables.IMAGE_VIEW
        val textFormation = StyledAttributes.obtain(context, attrs, attributes, defStyleAttr)
        val typedArray = textFormation.typedArray as TypedArray
        ViewSupport.saveAttributeData(view, view.context, attributes, attrs, textFormation.typedArray as TypedArray, defStyleAttr)
        try {
            var imageDrawable = view.drawable
            if (imageDrawable == null) {
                // -1 serves as the default meaning no resource id was given.
                val imageDrawableId = typedArray.getResourceId(1, -1)
                if (imageDrawableId != -1) {
                    imageDrawable = IconsHelper.getDrawable(view.context, imageDrawableId)
                    if (imageDrawable != null) {
                        view.setImageDrawable(imageDrawable)
                    }
                }
            }
            if (imageDrawable != null) {
                DrawableFixes.fixDrawable(imageDrawable)
            }
            if (typedArray.hasValue(2)) {
                view.setImageTintList(textFormation.getColorStateList(2))
            }
            if (typedArray.hasValue(3)) {
                view.setImageTintMode(
                    DrawableFixes.parseTintMode(
                        typedArray.getInt(3, -1),
                        null
                    )
                )
            }
        } finally {
            textFormation.recycle()
        }
    }

    fun nextSequence(): Int {
        // Locks on value, which must be non-null or the !! throws. The caller receives the current
        // count and the next call gets one more, so 4 is returned and size becomes 5.
        synchronized(value!!) {
            return size++
        }
    }

    fun split(s: CharSequence): List<String> {
        val strategy = extra as SplitStrategy
        val iterator = SplitIterator(strategy, this, s)
        val list = ArrayList<String>()
        // Every piece produced by SplitIterator is cast to String. The returned list cannot be
        // modified by callers.
        while (iterator.hasNext()) {
            list.add(iterator.next() as String)
        }
        return Collections.unmodifiableList(list)
    }

    fun notifyStarted(
        loadInfo: LoadInfo?,
        dataType: Int,
        trackType: Int,
        trackFormat: TrackFormat?,
        selectionReason: Int,
        selectionData: Any?,
        mediaStartTimeUs: Long,
        mediaEndTimeUs: Long
    ) {
        val loadData = MediaLoadInfo(
            dataType, trackType, trackFormat, selectionReason, selectionData,
            MediaUtil.usToMs(mediaStartTimeUs), MediaUtil.usToMs(mediaEndTimeUs)
        )
        notifyListeners(LoadEventConsumer(this, loadInfo, loadData, 2))
    }

    fun notifyError(
        loadInfo: LoadInfo?,
        dataType: Int,
        trackType: Int,
        trackFormat: TrackFormat?,
        selectionReason: Int,
        selectionData: Any?,
        mediaStartTimeUs: Long,
        mediaEndTimeUs: Long,
        exception: IOException?,
        error: Boolean
    ) {
        val loadData = MediaLoadInfo(
            dataType, trackType, trackFormat, selectionReason, selectionData,
            MediaUtil.usToMs(mediaStartTimeUs), MediaUtil.usToMs(mediaEndTimeUs)
        )
        notifyListeners(LoadErrorConsumer(this, loadInfo, loadData, exception, error))
    }

    /**
     * Doubles the capacity of the path array and of its index table. Old entries keep their
     * positions, and the new index slots start at -1, the value buildPath treats as no index. A
     * size of 0 yields empty arrays.
     */
    fun resizeTables() {
        val newSize = size * 2
        value = Arrays.copyOf(value as Array<Any?>, newSize)

        val newHashTable = IntArray(newSize) { -1 }
        (extra as IntArray).copyInto(newHashTable)
        extra = newHashTable
    }

    fun applyTint() {
        val view: ImageView = value as ImageView
        val imageDrawable = view.drawable
        if (imageDrawable != null) {
            DrawableFixes.fixDrawable(imageDrawable)
        }
        // Does nothing when the view has no drawable or when extra holds no tint spec.
        if (imageDrawable != null) {
            val tint = extra as TintSpec?
            if (tint != null) {
                DrawableTinter.tint(imageDrawable, tint, view.drawableState)
            }
        }
    }

    override fun onError(e: Throwable?) {
    }

    /**
     * The list is wrapped with the request and the count, then posted to the core's handler
     * through MediaUtil.postOrRun.
     */
    override fun postList(value: Any?) {
        val list = value as List<*>?

        val core = (extra as SessionWrapper).core

        val resultListener = core.handler

        val request = this.value as SessionRequest?

        val count = size

        val delivery = ResultDelivery(this, count, list, request)

        MediaUtil.postOrRun(resultListener, ResultTask(core, request, delivery))
    }

    override fun equals(obj: Any?): Boolean {
        // For kind 18, value is the element class, extra the array and size its length. Elements
        // are compared through reflection, so primitive arrays work too, and two elements count as
        // equal when they are identical or equals says so. Every other kind falls back to
        // identity.
        when (kind) {
            18 -> {
                val size = size
                if (obj === this) {
                    return true
                }
                if (TypeChecks.isInstance(obj, value as Class<*>?) && ReflectArray.getLength(obj) == size) {
                    var i = 0
                    while (i < size) {
                        val v = ReflectArray.get(extra, i)
                        val v2 = ReflectArray.get(obj, i)
                        if (v !== v2 && v != v2) {
                            return false
                        }
                        i++
                    }
                    return true
                }
                return false
            }

            else -> return super.equals(obj)
        }
    }

    override fun toString(): String {
        return when (kind) {
            14 -> buildPath()
            // Formats a status line. extra HTTP_1_0 with size 404 and value "Not Found" gives
            // "HTTP/1.0 404 Not Found". Any other protocol, null included, prints HTTP/1.1.
            24 -> {
                buildString {
                    if ((extra as HttpProtocol?) == HttpProtocol.HTTP_1_0) {
                        append("HTTP/1.0")
                    } else {
                        append("HTTP/1.1")
                    }
                    append(' ')
                    append(size)
                    append(' ')
                    append(value as String?)
                }
            }
            else -> super.toString()
        }
    }

    /**
     * size is the index of the deepest level, so size + 1 levels follow the leading "$". A list
     * level prints [i] unless its index is -1. Another descriptor prints .name when its index is
     * at least 0. Any other element except the tombstone prints as ['element']. An object level
     * whose index names "items", followed by a list level at index 3, gives "$.items[3]".
     */
    fun buildPath(): String {
        val builder = StringBuilder("\$")
        val depth = size + 1
        for (i in 0 until depth) {
            val element = (value as Array<Any?>)[i]
            if (element is Descriptor) {
                if (element.kind == StructureKinds.LIST) {
                    if ((extra as IntArray)[i] != -1) {
                        builder.append("[")
                        builder.append((extra as IntArray)[i])
                        builder.append("]")
                    }
                } else {
                    val elementIndex = (extra as IntArray)[i]
                    if (elementIndex >= 0) {
                        builder.append(".")
                        builder.append(element.getElementName(elementIndex))
                    }
                }
            } else if (element !== PathMarker.TOMBSTONE) {
                builder.append("['")
                builder.append(element)
                builder.append("']")
            }
        }
        return builder.toString()
    }

    fun notifyListeners(action: EventAction?) {
        // Each listener receives the event through its own handler. Iterating a
        // CopyOnWriteArrayList walks a snapshot, so listeners added or removed during dispatch do
        // not affect this pass.
        val listeners = extra as CopyOnWriteArrayList<ListenerEntry>
        for (listenerHolder in listeners) {
            val listener = listenerHolder.listener
            MediaUtil.postOrRun(listenerHolder.handler, DispatchRunnable(11, action, listener))
        }
    }

    fun notifyCancelled(
        loadInfo: LoadInfo?,
        dataType: Int,
        trackType: Int,
        trackFormat: TrackFormat?,
        selectionReason: Int,
        selectionData: Any?,
        mediaStartTimeUs: Long,
        mediaEndTimeUs: Long
    ) {
        val loadData = MediaLoadInfo(
            dataType, trackType, trackFormat, selectionReason, selectionData,
            MediaUtil.usToMs(mediaStartTimeUs), MediaUtil.usToMs(mediaEndTimeUs)
        )
        notifyListeners(LoadEventConsumer(this, loadInfo, loadData, 0))
    }

    override fun writePadding() {
        val byteReader = extra as ByteReader
        val empty = MediaUtil.EMPTY_BYTES
        // Points the scan buffer at the shared empty byte array.
        byteReader.resetTo(empty.size, empty)
    }

    /**
     * Stores key i at slot 2i and its value at slot 2i + 1, and returns this for chaining. With
     * size 3 and 6 slots, required is 8, so the array grows to
     * CollectionBuilder.expandedCapacity(6, 8). The growth happens before the null checks, so a
     * rejected pair can still leave a larger array, but size is unchanged.
     */
    fun put(key: Any?, entryValue: Any?): MetadataBuilder {
        val required = (size + 1) * 2
        val entries = value as Array<Any?>
        if (required > entries.size) {
            value = Arrays.copyOf(entries, CollectionBuilder.expandedCapacity(entries.size, required))
        }
        if (key == null) {
            throw NullPointerException("null key in entry: null=$entryValue")
        }
        if (entryValue == null) {
            throw NullPointerException("null value in entry: $key=null")
        }
        val table = value as Array<Any?>
        val oldSize = size
        val keyIndex = oldSize * 2
        table[keyIndex] = key
        table[keyIndex + 1] = entryValue
        size = oldSize + 1
        return this
    }

    fun buildItem(): TagInfo {
        if (!"".isEmpty()) {
            throw IllegalStateException("Missing required properties:".plus(""))
        }
        return TagInfo(value as String?, extra as Long?, size)
    }

    fun buildPrompt(): MetadataBuilder {
        // value holds the title and size the authenticator mask.
        if (TextUtils.isEmpty(value as String?)) {
            throw IllegalArgumentException("Title must be set and non-empty.")
        }

        if (!AuthenticatorChecks.isSupportedCombination(size)) {
            val allowedAuthenticators = size
            val stringBuilder = StringBuilder()
            stringBuilder.append("Authenticator combination is unsupported on API ")
            stringBuilder.append(Build.VERSION.SDK_INT)
            stringBuilder.append(": ")
            // Known masks print as names, for example 33023 as "BIOMETRIC_WEAK |
            // DEVICE_CREDENTIAL"; other masks print as numbers.
            stringBuilder.append(
                when (allowedAuthenticators) {
                    15 -> "BIOMETRIC_STRONG"

                    255 -> "BIOMETRIC_WEAK"

                    32768 -> "DEVICE_CREDENTIAL"

                    32783 -> "BIOMETRIC_STRONG | DEVICE_CREDENTIAL"

                    33023 -> "BIOMETRIC_WEAK | DEVICE_CREDENTIAL"

                    else -> allowedAuthenticators.toString()
                }
            )
            throw IllegalArgumentException(stringBuilder.toString())
        }

        // A mask of 0 never allows device credential.
        val deviceCredentialAllowed = if ((this.size) != 0) {
            AuthenticatorChecks.isDeviceCredentialAllowed(size)
        } else {
            false
        }
        // Because the checked text is null here, this check throws whenever device credential is
        // not allowed, and the next check never throws. The method therefore returns only for
        // masks that allow device credential.
        if (TextUtils.isEmpty(null) && !deviceCredentialAllowed) {
            throw IllegalArgumentException("Negative text must be set and non-empty.")
        }
        if (!TextUtils.isEmpty(null) && deviceCredentialAllowed) {
            throw IllegalArgumentException(
                "Negative text must not be set if device credential authentication is"
                    + " allowed."
            )
        }

        // The result is a kind-16 instance holding the title, the string in extra and the mask.
        return MetadataBuilder(
            this.value as String?,
            extra as String?, this.size, 16
        )
    }

    /**
     * A duplicate-key error recorded by an earlier build is thrown before any work is done.
     */
    fun buildResult(): Metadata {
        val error = extra as Unit2?
        if (error != null) {
            throw error.exception()
        }

        var arraySize = this.size
        var array = this.value as Array<Any?>

        val result: ArrayBackedMap
        // No entries yield the shared empty map. One entry needs no hash table, but its key and
        // value must both be non-null.
        if (arraySize == 0) {
            result = ArrayBackedMap.EMPTY
        } else if (arraySize == 1) {
            Objects.requireNonNull(array[0])
            Objects.requireNonNull(array[1])
            result = ArrayBackedMap(1, null, array)
        } else {
            // Requires the entry count to fit in half the array length, since each entry uses two
            // slots.
            IndexChecks.checkPositionIndex(arraySize, array.size shr 1)
            var root: Any? = ArrayBackedMap.createHashTable(array, arraySize, HashSets.chooseTableSize(arraySize), 0)

            // A returned array carries the table, the deduplicated size and a duplicate-key record.
            if (root is Array<*>) {
                val rootArray = root
                this.extra = rootArray[2] as Unit2?
                root = rootArray[0]
                arraySize = rootArray[1] as Int
                // Trims the array to the deduplicated entries.
                array = Arrays.copyOf(array, arraySize * 2)
            }

            result = ArrayBackedMap(arraySize, root, array)
        }

        // The record taken from the hash-table result is stored in extra before this check, so a
        // build that finds a duplicate throws now, and every later call throws at its first check.
        val error2 = extra as Unit2?
        if (error2 != null) {
            throw error2.exception()
        }
        return result
    }
}
