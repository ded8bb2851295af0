/*
 * Keeps one untyped payload whose meaning is chosen by the integer kind: each secondary
 * constructor fixes a kind and builds the matching payload, and most methods cast the payload to
 * the one type they expect. Calling a method on a holder of another kind therefore fails with a
 * ClassCastException. The companion functions build payloads for the constructors, and the
 * interface overrides forward to the payload. The payload is the only state; the only coordination
 * shown is the compare-and-set loop in updateState and the camera lock in sendPreviewFailure.
 */
package app.wrapper

import android.os.Build
import android.os.Handler
import android.view.View
import android.view.autofill.AutofillManager

import com.gallavex.belvirel.R

import descriptors.ClassDescriptor
import descriptors.FragmentLookup
import descriptors.FragmentProvider

import input.InputSource

import components.ComponentContext

import naming.QualifiedId

import java.util.Arrays
import java.util.LinkedHashSet
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

import definitions.Definition

import serial.Descriptor

import store.ManagedValuesStore
import store.StoreProvider

import parsing.CacheKey
import parsing.StreamParser

import parserconfig.ParserDefaults

import urls.UrlCodec
import urls.UrlEncoder

import datastore.DataStoreEmptyState
import datastore.DataStoreErrorState
import datastore.DataStoreLockedState
import datastore.DataStoreResetState
import datastore.DataStoreState
import datastore.DataStoreValueState

import errors.UnmatchedBranchException

import flow.FlowKt
import flow.MutableStateFlow

import connection.ConnectionFactory
import connection.ConnectionListener

import sockets.NamedThreadFactory
import sockets.SocketUtils

import motion.MotionDefaults

import animstate.AnimatedHolder

import units.Converter

import helpers.IconsHelper

import animation.AnimVector
import animation.ArcSegment
import animation.FloatSpec
import animation.SpringFloatSpec
import animation.VectorTables
import animation.VectorizedSpec

import layout.DepthComparator
import layout.FontResult
import layout.SortedNodeSet

import diagnostics.LayoutChecks

import runtime.RuntimeChecks

import classdata.ClassData
import classdata.ClassDataFinder

import javapackages.JavaPackage

import javaclasses.JavaClassHandle

import locations.LookupLocation

import packages.PackageResolver

import lists.ListHelpers

import fragments.DeserializedFragment

import pool.ConnectionPool

import tasks.TaskRunner

import longs.LongArrayList

import bounds.BoundsChecks

import support.Checks

import registry.DefinitionRegistry

import camera.CameraSession

import params.Values
import params.ValuesBuilder

import origins.ClassOrigin

/** Holds a payload whose type and behaviour depend on [kind]. */
class TaggedHolder(
    @JvmField val kind: Int,
    @JvmField var payload: Any?,
) : ValuesBuilder, VectorizedSpec, ClassDataFinder, StoreProvider {

    /**
     * Kind 3: a stream parser over the source, built with the parser defaults instance.
     */
    constructor(source: InputSource) : this(3, StreamParser(source, ParserDefaults.INSTANCE))
    /**
     * Kind 20: the flag is wrapped in an AtomicBoolean.
     */
    constructor(flag: Boolean) : this(20, AtomicBoolean(flag))
    constructor(converter: Converter) : this(11, AnimatedHolder(MotionDefaults.DEFAULT, converter))

    /**
     * These animation overrides only work when the payload is a ComponentContext, as it is for
     * kind 17 built by the width, height, path constructor.
     */
    override fun endVelocity(x: AnimVector, y: AnimVector, z: AnimVector): AnimVector = (payload as ComponentContext).endVelocity(x, y, z)
    override fun valueAt(timeNanos: Long, x: AnimVector, y: AnimVector, z: AnimVector): AnimVector = (payload as ComponentContext).valueAt(timeNanos, x, y, z)
    override fun velocityAt(timeNanos: Long, x: AnimVector, y: AnimVector, z: AnimVector): AnimVector = (payload as ComponentContext).velocityAt(timeNanos, x, y, z)
    override fun durationNanos(x: AnimVector, y: AnimVector, z: AnimVector): Long = (payload as ComponentContext).durationNanos(x, y, z)
    /**
     * The cast only checks the payload type; the result is always false.
     */
    override fun isInfinite(): Boolean { payload as ComponentContext; return false }
    override fun names(): Set<String> {
        // The encoder is turned into parameters, and their names are returned.
        return (IconsHelper.toParameters(payload as UrlEncoder) as Values).names()
    }

    /**
     * Kind 13: the payload is the arc segment table from buildSegments.
     */
    constructor(cuts: IntArray, x: FloatArray, y: Array<FloatArray>) : this(13, buildSegments(cuts, x, y))

    private companion object {
        // Builds one row per interval between consecutive times in x, so y needs at least x.size
        // rows and cuts at least x.size - 1 codes. With an empty x, n is -1 and the array
        // allocation throws. For example, three times give two rows.
        fun buildSegments(cuts: IntArray, x: FloatArray, y: Array<FloatArray>): Array<Array<ArcSegment?>?> {
            val n = x.size - 1
            val result = arrayOfNulls<Array<ArcSegment?>>(n)
            var previousMode = 1
            var mode = 1
            for (i in 0 until n) {
                // A code of 3 alternates the previous mode between 1 and 2; unknown codes keep the last mode.
                when (cuts[i]) {
                    // Code 0 sets mode 3 but leaves previousMode alone, so a later code 3 still
                    // toggles from the last 1 or 2. For example, cuts 3, 0, 3 give modes 2, 3, 1.
                    0 -> mode = 3
                    1 -> {
                        previousMode = 1
                        mode = previousMode
                    }
                    2 -> {
                        previousMode = 2
                        mode = previousMode
                    }
                    3 -> {
                        previousMode = if (previousMode != 1) 1 else 2
                        mode = previousMode
                    }
                    4 -> mode = 4
                    5 -> mode = 5
                }
                val start = y[i]
                val end = y[i + 1]
                val t0 = x[i]
                val t1 = x[i + 1]
                // Each segment takes a coordinate pair, so count is half the row length rounded
                // up; a row of 4 floats gives 2 segments, from indices 0 and 1 and from 2 and 3.
                val count = start.size / 2 + start.size % 2
                val arcs = arrayOfNulls<ArcSegment>(count)
                for (j in 0 until count) {
                    val k = j * 2
                    arcs[j] = ArcSegment(mode, t0, t1, start[k], start[k + 1], end[k], end[k + 1])
                }
                result[i] = arcs
            }
            return result
        }

        fun buildQueue(
            connectTimeoutMillis: Int, readTimeoutMillis: Int, writeTimeoutMillis: Int, socketTimeoutMillis: Int,
            defaultsMask: Int, routeHolder: TaggedHolder?, taskRunner: TaskRunner?,
            retryOnFailure: Boolean, fastFallback: Boolean,
        ): ConnectionPool {
            // Set bits of defaultsMask replace the matching arguments with default values.
            val listener = ConnectionListener.NONE
            var timeUnit = TimeUnit.SECONDS
            // Bit 2 picks a keep-alive of 5 instead of 30, and bit 4 moves the unit to minutes;
            // mask 6 gives 5 minutes and mask 0 gives 30 seconds.
            val keepAlive = if ((defaultsMask and 2) != 0) 5L else 30L
            if ((defaultsMask and 4) != 0) {
                timeUnit = TimeUnit.MINUTES
            }
            // Without bit 8 the caller's taskRunner is required, and a null one throws a
            // NullPointerException.
            val runner = if ((defaultsMask and 8) != 0) TaskRunner.INSTANCE else taskRunner!!
            val connectTimeout = if ((defaultsMask and 0x20) != 0) 10000 else connectTimeoutMillis
            val readTimeout = if ((defaultsMask and 0x40) != 0) 10000 else readTimeoutMillis
            val writeTimeout = if ((defaultsMask and 0x80) != 0) 10000 else writeTimeoutMillis
            val socketTimeout = if ((defaultsMask and 0x100) != 0) 10000 else socketTimeoutMillis
            // Unlike the other bits, this one has no argument to fall back on: with bit 0x200
            // clear the ping interval is 0, with it set 10000.
            val pingIntervalMillis = if ((defaultsMask and 0x200) == 0) 0 else 10000
            val retry = if ((defaultsMask and 0x400) != 0) true else retryOnFailure
            val fallback = if ((defaultsMask and 0x800) != 0) true else fastFallback
            // Bit 0x1000 replaces routeHolder with a new kind 29 holder, whose payload is an empty
            // LinkedHashSet.
            val a1 = if ((defaultsMask and 0x1000) != 0) TaggedHolder(29) else routeHolder
            return ConnectionPool(
                runner, 5, keepAlive, timeUnit, listener,
                ConnectionFactory(connectTimeout, readTimeout, writeTimeout, socketTimeout, pingIntervalMillis, a1, runner, retry, fallback)
            )
        }

        // Copies the array and appends the copy to a new list sized to fit it; a null array gives
        // an empty list with capacity 16.
        fun buildLongList(ls: LongArray?): LongArrayList {
            val list: LongArrayList
            if (ls != null) {
                val copy = Arrays.copyOf(ls, ls.size)
                list = LongArrayList(copy.size)
                val start = list.size
                if (start < 0) {
                    BoundsChecks.failIndex("")
                }
                if (copy.size != 0) {
                    val required = copy.size + start
                    val content = list.content
                    if (content.size < required) {
                        // Growth takes the larger of the required size and one and a half times
                        // the old capacity. For example, capacity 4 needing 10 grows to 10, while
                        // capacity 8 needing 10 grows to 12.
                        list.content = Arrays.copyOf(content, Math.max(required, content.size * 3 / 2))
                    }
                    val target = list.content
                    val size = list.size
                    if (start != size) {
                        target.copyInto(target, copy.size + start, start, size)
                    }
                    // The copied values are written from the old size onward, and size is then
                    // raised by their count.
                    copy.copyInto(target, start, 0, copy.size)
                    list.size += copy.size
                }
            } else {
                list = LongArrayList(16)
            }
            return list
        }

        // Default payload for the kind-only constructor; any kind not listed gets a fresh
        // DefinitionRegistry.
        fun initialPayload(kind: Int): Any? = when (kind) {
            2 -> ConcurrentHashMap<Any, Any>(16)
            6 -> AtomicInteger(0)
            7 -> FlowKt.mutableStateFlow(DataStoreLockedState.INSTANCE)
            19 -> SortedNodeSet(DepthComparator.INSTANCE)
            24 -> null
            // A store that is not closed is prepared and marked entered exactly once, and entering
            // it a second time reaches RuntimeChecks.fail. A closed store is returned unprepared.
            28 -> {
                val store = ManagedValuesStore()
                if (!store.closed) {
                    if (store.entered) {
                        RuntimeChecks.fail("ManagedValuesStore tried to enter composition twice. Did you attempt to install the same store multiple times or into two compositions?")
                    }
                    store.prepare()
                    store.entered = true
                }
                store
            }
            29 -> LinkedHashSet<Any?>()
            else -> DefinitionRegistry()
        }

        // With a path, the requester is a kind 14 holder with one spring spec per path element;
        // without one, it is a kind 15 holder with a single spec whose third argument is 0.01.
        // Either way it is wrapped in a ComponentContext tagged 27.
        fun buildWrapper(width: Float, height: Float, path: AnimVector?): ComponentContext {
            VectorTables.table
            val requester = if (path != null) TaggedHolder(path, width, height) else TaggedHolder(width, height)
            return ComponentContext(27, requester)
        }

        fun buildPoints(path: AnimVector, width: Float, height: Float): Array<SpringFloatSpec> {
            val count = path.size()
            // Element it of the path is the third argument of the spec at position it.
            return Array(count) { SpringFloatSpec(width, height, path.get(it)) }
        }
    }

    /**
     * A nested class is resolved recursively through its outer class's member scope. A top-level
     * class is resolved through the first package that the payload's PackageResolver finds for the
     * parent name. If an outer class exists but its scope yields no ClassDescriptor, null is
     * returned without trying the package path.
     */
    fun resolveClassDescriptor(lookup: JavaClassHandle): ClassDescriptor? {
        val classId = lookup.fqName()
        if (classId != null) {
            ClassOrigin.values()
        }
        val declaringClass = lookup.klass.declaringClass
        val outer = if (declaringClass != null) JavaClassHandle(declaringClass) else null
        if (outer != null) {
            val entry = resolveClassDescriptor(outer)
                ?.memberScope()?.findClassifier(lookup.shortName(), LookupLocation.FROM_JAVA_LOADER)
            if (entry is ClassDescriptor) return entry
        } else if (classId != null) {
            val supertype = ListHelpers.toList((payload as PackageResolver).findPackages(classId.parent()))
            val target = supertype.firstOrNull() as JavaPackage?
            if (target != null) {
                val resolver = target.components.resolver
                return resolver.resolveClass(lookup.shortName(), lookup)
            }
        }
        return null
    }

    /**
     * The fragments of the id's package are searched in order, and the first DeserializedFragment
     * whose finder returns data wins; other fragment types are skipped.
     */
    override fun findClassData(classId: QualifiedId): ClassData? {
        for (member in FragmentLookup.packageFragments(payload as FragmentProvider, classId.packageName)) {
            if (member is DeserializedFragment) {
                val found = member.classDataFinder.findClassData(classId)
                if (found != null) return found
            }
        }
        return null
    }

    /**
     * Computes the next state from the current one and retries whenever compareAndSet finds the
     * value changed in between, so concurrent updates never overwrite each other. An error or
     * locked state is always replaced, and an empty state is kept. A value state is replaced only
     * by a higher version: with current version 3, version 5 replaces it and version 2 does not.
     */
    fun updateState(newState: DataStoreState) {
        val stateFlow = payload as MutableStateFlow<Any?>
        do {
            val previous = stateFlow.value
            val currentState = previous as DataStoreState
            val next = when {
                currentState is DataStoreErrorState || currentState == DataStoreLockedState.INSTANCE -> newState
                currentState is DataStoreValueState -> {
                    if (newState.version > currentState.version) newState else currentState
                }
                currentState is DataStoreEmptyState -> currentState
                currentState is DataStoreResetState -> throw IllegalStateException(
                    "This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542"
                )
                else -> throw UnmatchedBranchException(false)
            }
        } while (!stateFlow.compareAndSet(previous, next))
    }

    /**
     * The node must be attached; the check goes through LayoutChecks.fail before the set is
     * touched.
     */
    fun addNode(node: FontResult) {
        if (!node.isAttached()) {
            LayoutChecks.fail("DepthSortedSet.add called on an unattached node")
        }
        (payload as SortedNodeSet).add(node)
    }

    /**
     * Same attachment check as addNode; the return value is the set's own result.
     */
    fun removeNode(node: FontResult): Boolean {
        if (!node.isAttached()) {
            LayoutChecks.fail("DepthSortedSet.remove called on an unattached node")
        }
        return (payload as SortedNodeSet).remove(node)
    }

    /**
     * Kind 8: the payload is a connection pool from buildQueue, with defaults picked by
     * defaultsMask.
     */
    constructor(
        connectTimeoutMillis: Int, readTimeoutMillis: Int, writeTimeoutMillis: Int, socketTimeoutMillis: Int,
        defaultsMask: Int, routeHolder: TaggedHolder?, taskRunner: TaskRunner?,
        retryOnFailure: Boolean, fastFallback: Boolean,
    ) : this(
        8,
        buildQueue(
            connectTimeoutMillis, readTimeoutMillis, writeTimeoutMillis, socketTimeoutMillis,
            defaultsMask, routeHolder, taskRunner, retryOnFailure, fastFallback,
        )
    )

    /**
     * Reads the current state of a kind 7 holder without changing it.
     */
    fun currentState(): DataStoreState {
        return (payload as MutableStateFlow<Any?>).value as DataStoreState
    }

    /**
     * Kind 9: the payload is a long list from buildLongList.
     */
    constructor(ls: LongArray?) : this(9, buildLongList(ls))

    /**
     * Only kind 19 prints its node set; other kinds use the default object string.
     */
    override fun toString(): String {
        return when (kind) {
            19 -> (payload as SortedNodeSet).toString()
            else -> super.toString()
        }
    }

    /**
     * Two-level lookup: null when the descriptor has no map, when the slot is absent, or when null
     * is stored there.
     */
    fun getCachedValue(descriptor: Descriptor, slotId: CacheKey): Any? {
        val cache = payload as ConcurrentHashMap<Descriptor, Map<CacheKey, Any?>>
        return cache.get(descriptor)?.get(slotId)
    }

    /**
     * Kind 14 indexes the spring spec array, where an index out of range throws. Kind 15 ignores
     * the index. Any other kind must hold a FloatSpec.
     */
    fun specFor(index: Int): FloatSpec {
        return when (kind) {
            14 -> (payload as Array<SpringFloatSpec>)[index]
            15 -> payload as SpringFloatSpec
            else -> payload as FloatSpec
        }
    }

    /**
     * The payload comes from initialPayload, so kind 24 starts with a null payload.
     */
    constructor(kind: Int) : this(kind, initialPayload(kind))

    fun notifyVisibilityChanged(view: View, obj: Int, visible: Boolean) {
        // Below API 27 the call does nothing, since AutofillManager gained this overload at that
        // level.
        if (Build.VERSION.SDK_INT >= 27) {
            (payload as AutofillManager).notifyViewVisibilityChanged(view, obj, visible)
        }
    }

    /**
     * The name and the value are encoded with different flags, false for the name and true for the
     * value.
     */
    fun addQueryParameter(name: String, value: String) {
        (payload as UrlEncoder).append(
            UrlCodec.encode(name, false),
            UrlCodec.encode(value, true),
        )
    }

    /**
     * Each value is encoded like addQueryParameter's value, keeping the list order, and all are
     * passed in one call under a single encoded name.
     */
    override fun addQueryValues(name: String, values: List<String>) {
        val encoder = payload as UrlEncoder
        val encodedName = UrlCodec.encode(name, false)
        val encodedValues = mutableListOf<String>()
        for (value in values) {
            encodedValues.add(UrlCodec.encode(value, true))
        }
        encoder.addQueryValues(encodedName, encodedValues)
    }

    /**
     * Clears the encoder's stored values by treating them as a mutable map.
     */
    fun clearValues() {
        val encoder = payload as UrlEncoder
        (encoder.values as MutableMap<*, *>).clear()
    }

    /**
     * Kind 26: a pool with no core threads, no practical thread cap and a 60-second idle timeout.
     * The SynchronousQueue holds no tasks, so each task that finds no idle thread starts a new
     * one.
     */
    constructor(executor: NamedThreadFactory) : this(
        26,
        ThreadPoolExecutor(
            0, Int.MAX_VALUE, 60L, TimeUnit.SECONDS,
            SynchronousQueue(), executor,
        )
    )

    /**
     * The running flag is checked under the camera's lock, so the failure message is only posted
     * while the session is running.
     */
    fun sendPreviewFailure() {
        val camera = payload as CameraSession
        synchronized(camera.lock) {
            val inner = payload as CameraSession
            if (inner.running) {
                (inner.handler as Handler).obtainMessage(R.id.zxing_preview_failed).sendToTarget()
            }
        }
    }

    /**
     * The result of register is passed to Checks.verify.
     */
    fun registerDefinition(definition: Definition) {
        val holder = payload as DefinitionRegistry
        Checks.verify(holder.register(definition))
    }

    /**
     * Kind 17: the payload is the ComponentContext built by buildWrapper.
     */
    constructor(width: Float, height: Float, path: AnimVector?) : this(17, buildWrapper(width, height, path))

    /**
     * Kind 14: the payload is one spring spec per path element.
     */
    constructor(path: AnimVector, width: Float, height: Float) : this(14, buildPoints(path, width, height))

    /**
     * Kind 15: a single spring spec with 0.01 as its third argument.
     */
    constructor(width: Float, height: Float) : this(15, SpringFloatSpec(width, height, 0.01f))

    /**
     * Removes every connection that has no active calls and marks it for no new exchanges while
     * holding that connection's lock. Its socket is closed after the lock is released, and the
     * code assumes such a connection always has a socket.
     */
    fun closeIdleConnections() {
        val queue = payload as ConnectionPool
        val iterator = queue.connections.iterator()
        while (iterator.hasNext()) {
            val connection = iterator.next()
            val socket = synchronized(connection) {
                if (connection.calls.isEmpty()) {
                    iterator.remove()
                    connection.noNewExchanges = true
                    connection.socket!!
                } else {
                    null
                }
            }
            if (socket != null) {
                SocketUtils.closeQuietly(socket)
            }
        }
        // Once no connections remain, the pool's pending cleanup tasks are cancelled.
        if (queue.connections.isEmpty()) {
            queue.cleanupQueue.cancelAll()
        }
        val states = queue.addressStates.values.iterator()
        // Any address state still present ends the method with the exception from
        // Checks.unexpectedElement.
        if (states.hasNext()) {
            throw Checks.unexpectedElement(states)
        }
    }
}
