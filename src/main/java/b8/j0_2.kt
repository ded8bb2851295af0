/*
 * Holds one of several unrelated behaviours, chosen by the variant number each constructor passes
 * to the primary constructor, and keeps that variant's state in the generic fields. Variant 0
 * drives a media player: `start`, `d` and `release` move `s` through states 0 and 1 and read state
 * 2. Variant 1 is a cloneable settings holder. Variant 3 searches a node graph by id, route or
 * request. Variant 5 resolves type parameters, and variant 6 parses stream-table sections into
 * payload readers. Variant 7 queues timestamped items and hands them to a handler. Each method
 * casts the fields to its own variant's types, so calling it on another variant's instance fails
 * with a `ClassCastException`.
 */
package b8

import android.content.Context
import android.os.Looper
import android.util.Pair
import android.util.SparseArray
import android.util.SparseIntArray
import java.nio.charset.StandardCharsets
import java.util.ArrayDeque
import java.util.Arrays
import r.r0_2

/**
 * Shared holder whose fields [t], [u], [v], [w] and [s] are interpreted
 * according to the variant selected by [r].
 */
@Suppress("UNCHECKED_CAST")
class j0_2(@JvmField val r: Int) : d_2, ul.e_2, v7.a0_2, w5.e0_2 {
    @JvmField
    var t: Any? = null

    @JvmField
    var u: Any? = null

    @JvmField
    var v: Any? = null

    @JvmField
    var w: Any? = null

    @JvmField
    var s: Int = 0

    /**
     * Variant 5 only. It first asks the memoized function built in the constructor (`w`). Only
     * when that returns null does it fall back to the resolver held by the context in `t`.
     */
    override fun a(javaTypeParameter: jl.c0_2): dl.r0_2? {
        val descriptor = (w as xm.j_2).invoke(javaTypeParameter) as vl.h0_2?
        if (descriptor != null) {
            return descriptor
        }
        return ((t as fe.w_2).t_3 as ul.e_2).a(javaTypeParameter)
    }

    /** Parses a program map section and creates payload readers for the streams it lists. */
    override fun b(data: q5.t_2) {
        // Variant 6 state from its constructor: `u` and `v` are per-section scratch maps keyed
        // alike, and `t` is a 5-byte bit buffer. The owner holds the readers, the seen keys, the
        // reader factory and the timestamp adjusters that persist across sections.
        val pendingReaders = u as SparseArray<v7.f0_2?>
        val pendingTrackIds = v as SparseIntArray
        val bitArray = t as n7.f
        val owner = w as v7.c0_2
        val payloadReaders = owner.h
        val seenKeys = owner.i
        val readerFactory = owner.f
        val timestampAdjusters = owner.c
        val mode = owner.a
        // Nothing is parsed unless the first byte equals 2, and the next byte has its top bit set
        // (the check at 62).
        if (data.u() == 2) {
            val timestampAdjuster: q5.y_2
            // Outside modes 1 and 2, and unless the owner expects exactly one section, each
            // section gets a fresh adjuster seeded from the first one's `d()` and appended to the
            // shared list. Otherwise every section shares the first adjuster.
            if (mode != 1 && mode != 2 && owner.n != 1) {
                timestampAdjuster = q5.y_2((timestampAdjusters[0] as q5.y_2).d())
                timestampAdjusters.add(timestampAdjuster)
            } else {
                timestampAdjuster = timestampAdjusters[0] as q5.y_2
            }
            if ((data.u() and 0x80) != 0) {
                // Skips 1 byte, reads the program number, and skips 3 more bytes. It then stores
                // the 13 bits after 3 skipped bits in `owner.t`, and skips a body whose length is
                // the 12 bits after 4 skipped bits.
                data.H(1)
                val programNumber = data.A()
                data.H(3)
                data.e(bitArray.b, 0, 2)
                bitArray.q(0)
                bitArray.t(3)
                owner.t = bitArray.i(13)
                data.e(bitArray.b, 0, 2)
                bitArray.q(0)
                bitArray.t(4)
                data.H(bitArray.i(12))
                // In mode 2, a single reader for type 21 is created once per owner and initialised
                // at once with key 21. Later sections reuse it, which is why the commit loop skips
                // initialising it again.
                if (mode == 2 && owner.r == null) {
                    val sharedReader = readerFactory.a(21, dc.o_2(21, null, 0, null, q5.a0_2.f))
                    owner.r = sharedReader
                    if (sharedReader != null) {
                        sharedReader.c(timestampAdjuster, owner.m, v7.e0_2(programNumber, 21, 8192))
                    }
                }
                // Cleared so that entries from an earlier section never reach this section's
                // commit loop.
                pendingReaders.clear()
                pendingTrackIds.clear()
                // Each entry costs 5 header bytes plus its info length (see 167). For example, an
                // entry with a 6-byte info length uses 11 of the remaining bytes.
                var remainingEntriesLength = data.a()
                while (remainingEntriesLength > 0) {
                    // Header layout: 8-bit stream type, 3 skipped bits, 13-bit PID, 4 skipped
                    // bits, 12-bit info length.
                    data.e(bitArray.b, 0, 5)
                    bitArray.q(0)
                    var streamType = bitArray.i(8)
                    bitArray.t(3)
                    val elementaryPid = bitArray.i(13)
                    bitArray.t(4)
                    var infoLength = bitArray.i(12)
                    val start = data.b
                    val end = start + infoLength
                    var descriptorStreamType = -1
                    var language: String? = null
                    var subtitleInfos: ArrayList<v7.d0_2>? = null
                    var audioType = 0
                    // Walks tag/length descriptors inside the info area. A descriptor whose length
                    // would pass `end` stops the walk, and 156 still moves the position to `end`.
                    while (data.b < end) {
                        val descriptorTag = data.u()
                        val descriptorLength = data.u()
                        val descriptorEnd = data.b + descriptorLength
                        if (descriptorEnd > end) {
                            break
                        }
                        // Tag 5 carries a 32-bit identifier that is mapped to a stream type. An
                        // identifier outside the four compared leaves the earlier value unchanged.
                        if (descriptorTag == 5) {
                            val formatIdentifier = data.w()
                            if (formatIdentifier == 1094921523L) {
                                descriptorStreamType = 129
                            } else if (formatIdentifier == 1161904947L) {
                                descriptorStreamType = 135
                            } else if (formatIdentifier != 1094921524L) {
                                if (formatIdentifier == 1212503619L) {
                                    descriptorStreamType = 36
                                }
                            } else {
                                descriptorStreamType = 172
                            }
                        } else if (descriptorTag == 106) {
                            descriptorStreamType = 129
                        } else if (descriptorTag == 122) {
                            descriptorStreamType = 135
                        } else if (descriptorTag != 127) {
                            if (descriptorTag == 123) {
                                descriptorStreamType = 138
                            } else if (descriptorTag == 10) {
                                // The language is 3 bytes with leading and trailing characters at
                                // or below space removed, followed by a one-byte audio type.
                                language = data.s(3, StandardCharsets.UTF_8).trim { it <= ' ' }
                                audioType = data.u()
                            } else if (descriptorTag == 89) {
                                // Reads repeated 8-byte records (3-byte language, 1 ignored byte,
                                // 4 bytes of initialization data) until the descriptor ends.
                                val infos = ArrayList<v7.d0_2>()
                                subtitleInfos = infos
                                while (data.b < descriptorEnd) {
                                    val infoLanguage = data.s(3, StandardCharsets.UTF_8).trim { it <= ' ' }
                                    data.u()
                                    val initializationData = ByteArray(4)
                                    data.e(initializationData, 0, 4)
                                    infos.add(v7.d0_2(initializationData, infoLanguage))
                                }
                                descriptorStreamType = 89
                            } else if (descriptorTag == 111) {
                                descriptorStreamType = 257
                            }
                        } else {
                            // Tag 127 is an extension whose next byte picks the type. Tag 21 is
                            // checked first because it shares its result with identifier
                            // 1094921524L.
                            val extensionTag = data.u()
                            if (extensionTag != 21) {
                                if (extensionTag == 14) {
                                    descriptorStreamType = 136
                                } else if (extensionTag == 33) {
                                    descriptorStreamType = 139
                                }
                            } else {
                                descriptorStreamType = 172
                            }
                        }
                        // Skips whatever the branch above left unread, so every descriptor ends
                        // exactly at `descriptorEnd`.
                        data.H(descriptorEnd - data.b)
                    }
                    data.G(end)
                    // The raw descriptor bytes from `start` to `end` are copied into the stream
                    // info alongside the parsed fields.
                    val streamInfo = dc.o_2(
                        descriptorStreamType,
                        language,
                        audioType,
                        subtitleInfos,
                        Arrays.copyOfRange(data.a, start, end)
                    )
                    // Types 5 and 6 take the descriptor-derived type, which stays -1 when no
                    // descriptor matched.
                    if (streamType == 6 || streamType == 5) {
                        streamType = descriptorStreamType
                    }
                    infoLength += 5
                    remainingEntriesLength -= infoLength
                    val key: Int
                    // Mode 2 keys readers by stream type, so one reader serves each type. Other
                    // modes key them by PID.
                    if (mode == 2) {
                        key = streamType
                    } else {
                        key = elementaryPid
                    }
                    // Keys committed by an earlier section are ignored, so repeated sections do
                    // not recreate readers.
                    if (!seenKeys.get(key)) {
                        val reader = if (mode == 2 && streamType == 21) owner.r else readerFactory.a(streamType, streamInfo)
                        // In mode 2 the lowest PID per type wins. The default 8192 exceeds any
                        // 13-bit PID (at most 8191), so the first occurrence is always stored. For
                        // example, PIDs 0x101 and then 0x100 of one type keep 0x100.
                        if (mode != 2 || elementaryPid < pendingTrackIds.get(key, 8192)) {
                            pendingTrackIds.put(key, elementaryPid)
                            pendingReaders.put(key, reader)
                        }
                    }
                }
                // Commits the section: each key is marked seen and its PID is recorded in
                // `owner.j`. A null reader still marks its key seen but is never mapped.
                val size = pendingTrackIds.size()
                var index = 0
                while (index < size) {
                    val key = pendingTrackIds.keyAt(index)
                    val trackId = pendingTrackIds.valueAt(index)
                    seenKeys.put(key, true)
                    owner.j.put(trackId, true)
                    val reader = pendingReaders.valueAt(index)
                    if (reader != null) {
                        if (reader !== owner.r) {
                            reader.c(timestampAdjuster, owner.m, v7.e0_2(programNumber, key, 8192))
                        }
                        payloadReaders.put(trackId, reader)
                    }
                    index++
                }
                // Mode 2 signals the output's `n()` only after the first section and resets the
                // owner's pending count to 0.
                if (mode == 2) {
                    if (!owner.o) {
                        owner.m.n()
                        owner.n = 0
                        owner.o = true
                        return
                    }
                } else {
                    // Drops this section's own reader from the PID map. For example, with 3
                    // pending sections (mode 0) the third one drops the count to 0 and signals.
                    // Mode 1 signals on the first.
                    payloadReaders.remove(s)
                    val remaining: Int
                    if (mode == 1) {
                        remaining = 0
                    } else {
                        remaining = owner.n - 1
                    }
                    owner.n = remaining
                    if (remaining == 0) {
                        owner.m.n()
                        owner.o = true
                    }
                }
            }
        }
    }

    /**
     * Intentionally empty: this variant needs no setup.
     */
    override fun c(timestampAdjuster: q5.y_2?, output: p6.q_2?, idGenerator: v7.e0_2?) {}

    @Throws(CloneNotSupportedException::class)
    fun clone(): Any {
        // Only variant 1 can be cloned. The copy gets a new `t`, a new `u`, a settings object
        // rebuilt from the same two values, and the same `s`.
        when (r) {
            1 -> {
                val copy = j0_2(1)
                copy.t = cb.d_2()
                copy.u = cb.f0_2()
                val settings = v as cb.g0_2
                val first = settings.a
                val second = settings.b
                copy.v = cb.g0_2(first, second)
                copy.s = s
                // `o()` makes sure the table exists. The copy shares the parent reference, copies
                // the extras list, and holds new inner maps whose values are each cloned.
                val source = o()
                val entries = source.a as HashMap<Any?, Any?>
                val parent = source.b
                val extras = source.c
                val extrasCopy = if (extras == null) null else ArrayList<Any?>(extras)
                val table = bb.c0_2(parent, extrasCopy)
                if (!entries.isEmpty()) {
                    for (entry in entries.entries) {
                        val size = (entry.value as Map<Any?, Any?>).size
                        val map = HashMap<Any?, Any?>(size)
                        for (innerEntry in (entry.value as Map<Any?, Any?>).entries) {
                            map.put(innerEntry.key, (innerEntry.value as cb.h0_2).clone())
                        }
                        (table.a as HashMap<Any?, Any?>).put(entry.key, map)
                    }
                }
                copy.w = table
                return copy
            }
            else -> throw CloneNotSupportedException()
        }
    }

    /**
     * In state 2 it writes the percentage played, capped at 99. For example, 30000 of 60000 ms
     * gives 50. It returns `s` in every state.
     */
    override fun d(progressHolder: aa.j_2?): Int {
        val player = w as x5.b0_2?
        if (s == 2) {
            val duration = player!!.duration
            progressHolder!!.s = minOf((player.currentPosition * 100L / duration).toInt(), 99)
        }
        return s
    }

    /**
     * Adds only the names the capturing factory has recorded: key 1 for the first and key 2 for
     * the second. Missing names are left out.
     */
    override fun e(): ed.p0_2 {
        val builder = be.b_2(4, 4)
        val decoderFactory = v as fi.c_2
        val firstName = decoderFactory.t as String?
        if (firstName != null) {
            builder.x(1, firstName)
        }
        val secondName = decoderFactory.u as String?
        if (secondName != null) {
            builder.x(2, secondName)
        }
        return builder.g()
    }

    /**
     * Searches direct nodes and then parent graphs, but not child graphs. Passing this graph as
     * `exclude` keeps a parent from searching back into it.
     */
    fun f(id: Int): e8.u_2? {
        return k(id, t as e8.w_2?, null, false)
    }

    /**
     * A node matches when its route value equals `route` (passed with the flag `false`) or when
     * its `g(route)` is non-null. The first match among the direct nodes wins.
     */
    fun g(route: String, searchParents: Boolean): e8.u_2? {
        val nodes = u as r0_2
        val iterator = (kn.l_2.f0(j4.o0_2(3, nodes)) as kn.a_2).iterator()
        var found: e8.u_2? = null
        while (iterator.hasNext()) {
            val node = iterator.next() as e8.u_2
            if (ln.x_2.p0(node.s.e as String?, route, false) || node.s.g(route) != null) {
                found = node
                break
            }
        }
        if (found == null) {
            // Only with `searchParents` does the search climb, recursively, through the parent's
            // node collection. It stops if `ln.q_2.R0` reports true for `route`.
            if (searchParents) {
                val parent = (t as e8.w_2).t
                if (parent != null) {
                    val parentNodes = parent.w
                    if (ln.q_2.R0(route)) {
                        return null
                    }
                    return parentNodes.g(route, true)
                }
            }
            return null
        }
        return found
    }

    @Synchronized
    override fun h() {
        val pair = (w as ArrayDeque<Pair<n5.t_2?, Long>>).poll()
        if (pair == null) {
            s++
            return
        }
        (v as w5.c1_2).e(w5.f(3, this, pair), true)
        // A `Long.MIN_VALUE` timestamp is the end marker added by `n`. Once the items before it
        // have drained, the listener callback is posted and the marker removed.
        val next = (w as ArrayDeque<Pair<n5.t_2?, Long>>).peek()
        if (next != null && next.second == Long.MIN_VALUE) {
            val handler = v as w5.c1_2
            val listener = u as w5.g0_2
            handler.e(w5.g_2(listener, 1), true)
            (w as ArrayDeque<Pair<n5.t_2?, Long>>).remove()
        }
    }

    @Synchronized
    override fun j() {
        s = 0
        (w as ArrayDeque<Pair<n5.t_2?, Long>>).clear()
    }

    /**
     * First checks the direct nodes for the id. When `match` is given, the found node counts only
     * if it equals `match` and has the same `t`. Otherwise the search continues past it.
     */
    fun k(id: Int, exclude: e8.u_2?, match: e8.u_2?, searchChildren: Boolean): e8.u_2? {
        val graph = t as e8.w_2
        val nodes = u as r0_2
        var destination = nodes.c(id) as e8.u_2?
        if (match != null) {
            if (destination == match && destination!!.t == match.t) {
                return destination
            }
            destination = null
        } else if (destination != null) {
            return destination
        }
        // Searches child graphs depth-first, stopping at the first hit. This graph is passed as
        // `exclude` so a child's search does not climb back here.
        if (searchChildren) {
            val iterator = (kn.l_2.f0(j4.o0_2(3, nodes)) as kn.a_2).iterator()
            do {
                if (!iterator.hasNext()) {
                    destination = null
                    break
                }
                val child = iterator.next() as e8.u_2
                if (child is e8.w_2 && child != exclude) {
                    destination = child.w.k(id, graph, match, true)
                } else {
                    destination = null
                }
            } while (destination == null)
        }
        // Climbs to the parent, passing this graph as `exclude` so the parent does not search back
        // down into it.
        if (destination == null) {
            val parent = graph.t
            if (parent != null && parent != exclude) {
                return graph.t!!.w.k(id, graph, match, searchChildren)
            }
            return null
        }
        return destination
    }

    fun l(
        bestMatch: e8.t_2?,
        request: android.support.v4.media.session.n_2?,
        searchParent: Boolean,
        exclude: e8.u_2?
    ): e8.t_2? {
        // Collects each child's `h(request)` result, skipping `exclude`, and reduces them with
        // `zj.n_2.X`. That result is then reduced together with `bestMatch` and the parent's
        // answer.
        val graph = t as e8.w_2
        val matches = ArrayList<e8.t_2>()
        val iterator = graph.iterator() as h8.i_2
        while (iterator.hasNext()) {
            val child = iterator.next() as e8.u_2
            var childMatch: e8.t_2? = null
            if (child != exclude) {
                childMatch = child.h(request)
            }
            if (childMatch != null) {
                matches.add(childMatch)
            }
        }
        val bestChildMatch = zj.n_2.X(matches) as e8.t_2?
        val parent = graph.t
        return zj.n_2.X(
            zj.l_2.w(
                *arrayOf<e8.t_2?>(
                    bestMatch,
                    bestChildMatch,
                    if (parent != null && searchParent && parent != exclude) parent.j(request, graph) else null
                )
            )
        ) as e8.t_2?
    }

    @Synchronized
    fun m(item: n5.t_2?, timestamp: Long) {
        if (s > 0) {
            (v as w5.c1_2).e(w5.c0_2(this, item, timestamp), true)
            s--
        } else {
            (w as ArrayDeque<Pair<n5.t_2?, Long>>).add(Pair.create(item, timestamp))
        }
    }

    @Synchronized
    fun n() {
        if (!(w as ArrayDeque<Pair<n5.t_2?, Long>>).isEmpty()) {
            (w as ArrayDeque<Pair<n5.t_2?, Long>>).add(Pair.create(n5.t_2.e, Long.MIN_VALUE))
        } else {
            val handler = v as w5.c1_2
            val listener = u as w5.g0_2
            handler.e(w5.g_2(listener, 1), true)
        }
    }

    /**
     * Lazily creates the table for variant 1, using `bb.c0_2.d`'s value as its parent.
     */
    fun o(): bb.c0_2 {
        if (w as bb.c0_2? == null) {
            w = bb.c0_2(bb.c0_2.d.value as bb.c0_2, null)
        }
        return w as bb.c0_2
    }

    /**
     * Releases the player and returns to state 0, after which `d` reports 0.
     */
    override fun release() {
        (w as x5.b0_2).c2()
        s = 0
    }

    /**
     * Sets the media item from the held item, prepares the player, and enters state 1.
     */
    override fun start() {
        val player = w as x5.b0_2
        val mediaItem = (u as x_2).a
        player.m1(ed.n0_2.x(mediaItem))
        player.prepare()
        s = 1
    }

    /**
     * Variant 5: maps each type parameter to its position in declaration order. `s` offsets those
     * indices, and `w` holds a memoized lookup created through the storage manager.
     */
    constructor(c: fe.w_2, containingDeclaration: dl.l_2?, typeParameterOwner: yl.e_2, indexOffset: Int) : this(5) {
        t = c
        u = containingDeclaration
        s = indexOffset
        val typeParameters = typeParameterOwner.typeParameters
        val map = LinkedHashMap<Any?, Int>()
        var index = 0
        for (parameter in typeParameters) {
            map.put(parameter, index)
            index++
        }
        v = map
        val storageManager = ((t as fe.w_2).s as ul.a_2).a
        val compute = am.a_2(26, this)
        w = (storageManager as xm.l_2).c(compute)
    }

    /**
     * Variant 3: starts with an empty node collection.
     */
    constructor(graph: e8.w_2?) : this(3) {
        t = graph
        u = r0_2(0)
    }

    /**
     * Variant 1: uses the default settings `cb.g0_2.c`, and `s` starts at 512.
     */
    constructor(factory: cb.d_2?) : this(1) {
        t = factory
        v = cb.g0_2.c
        u = cb.f0_2()
        s = 512
    }

    /**
     * Variant 7: starts with an empty queue and no credits.
     */
    constructor(owner: u2.y0?, listener: w5.g0_2?, handler: w5.c1_2?) : this(7) {
        t = owner
        u = listener
        v = handler
        w = ArrayDeque<Pair<n5.t_2?, Long>>()
    }

    constructor(
        context: Context,
        item: x_2,
        sourceFactory: h6.c0_2?,
        codecFactory: k?,
        mode: Int,
        looper: Looper,
        listener: c_2?,
        clock: q5.v_2?
    ) : this(0) {
        t = context
        u = item
        val capturingFactory = fi.c_2(1, codecFactory)
        v = capturingFactory
        val trackSelector = k6.o_2(context)
        val parametersBuilder = k6.h(context)
        parametersBuilder.z = true
        parametersBuilder.G = false
        trackSelector.b(k6.i_2(parametersBuilder))
        // These checks use the same buffer values (250, 500, 50000, 50000) that the load control
        // at 509 is built with.
        x5.j_2.a("bufferForPlaybackMs", "0", 250, 0)
        x5.j_2.a("bufferForPlaybackAfterRebufferMs", "0", 500, 0)
        x5.j_2.a("minBufferMs", "bufferForPlaybackMs", 50000, 250)
        x5.j_2.a("minBufferMs", "bufferForPlaybackAfterRebufferMs", 50000, 500)
        x5.j_2.a("maxBufferMs", "minBufferMs", 50000, 50000)
        val allocator = l6.e_2()
        val loadControl = x5.j_2(allocator, 50000, 50000, 250, 500, false)
        val firstOption = item.b
        val secondOption = item.c
        val renderersFactory = i0_2(firstOption, secondOption, capturingFactory, mode, listener)
        val renderersSupplier = h6.o_2(4, renderersFactory)
        val defaultSupplier = x5.b_2(context, 1)
        val builder = x5.m_2(context, renderersSupplier, defaultSupplier)
        // Every builder write is preceded by a check of `!builder.v`. `builder.v` is set to true
        // just before the player is built at 538.
        q5.c_2.l(!builder.v)
        builder.d = h6.o_2(2, sourceFactory)
        q5.c_2.l(!builder.v)
        builder.e = h6.o_2(3, trackSelector)
        q5.c_2.l(!builder.v)
        builder.f = h6.o_2(1, loadControl)
        q5.c_2.l(!builder.v)
        builder.i = looper
        q5.c_2.l(!builder.v)
        builder.u = false
        // The release timeout is 5000 ms when `q5.a0_2.K()` is true and 500 ms otherwise.
        val releaseTimeout = if (q5.a0_2.K()) 5000L else 500L
        q5.c_2.l(!builder.v)
        builder.s = releaseTimeout
        if (codecFactory is r_2) {
            q5.c_2.l(!builder.v)
        }
        // The builder's clock is replaced only when a clock other than `q5.v_2.a` is supplied.
        if (clock !== q5.v_2.a) {
            q5.c_2.l(!builder.v)
            builder.b = clock
        }
        q5.c_2.l(!builder.v)
        builder.v = true
        val player = x5.b0_2(builder)
        w = player
        // The player listener wraps this instance and the caller's listener. The state starts at
        // 0.
        val playerListener = h0_2(this, listener)
        player.C.a(playerListener)
        s = 0
    }

    /**
     * Variant 4 only stores the values it receives.
     */
    constructor(track: p6.a0_2?, metadata: bc.r_2?, payload: ByteArray?, outputs: Array<p6.k0_2>?, index: Int) : this(4) {
        t = track
        u = metadata
        v = payload
        w = outputs
        s = index
    }

    /**
     * Variant 6: the 5-byte buffer fits the largest header read, and `s` is this reader's own PID,
     * removed at 207.
     */
    constructor(owner: v7.c0_2?, pid: Int) : this(6) {
        w = owner
        t = n7.f(5, ByteArray(5))
        u = SparseArray<v7.f0_2?>()
        v = SparseIntArray()
        s = pid
    }
}
