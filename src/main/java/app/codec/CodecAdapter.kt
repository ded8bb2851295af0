/*
 * CodecAdapter is one class that serves many unrelated roles, picked by the integer kind: each
 * constructor fixes kind and fills primary and secondary, and each method casts those two fields
 * to the types its role expects, so calling a method on an instance built for another role fails
 * with ClassCastException. Roles include a MediaCodec wrapper that forwards buffer calls, a
 * factory that builds AsyncCodecAdapter from two thread suppliers, HTTP callbacks that resume a
 * continuation, lazy persistence of an installation record, grid line scanning, a per-thread
 * object pool, playlist-parser wrapping and output-switcher routing setup. Among the methods, only
 * create reads kind itself; the rest depend on the constructor having stored the right field
 * types.
 */
package app.codec

import android.animation.Animator
import android.animation.AnimatorSet
import android.content.Context
import android.graphics.Typeface
import android.media.LoudnessCodecController
import android.media.MediaCodec
import android.media.MediaCrypto
import android.media.MediaFormat
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.IBinder
import android.os.Looper
import android.os.Messenger
import android.os.RemoteException
import android.os.SystemClock
import android.os.Trace
import android.util.Log
import android.view.Surface
import android.view.animation.Animation
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.lang.ref.ReferenceQueue
import java.net.SocketTimeoutException
import java.nio.ByteBuffer
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import com.google.android.gms.internal.cast.e1_2
import com.google.android.gms.internal.cast.e2_2
import com.google.android.gms.internal.cast.q_2
import com.google.android.gms.internal.cast.s_2
import com.elvarex.cloudstream3.TaskDispatcher
import com.gallavex.belvirel.MainActivity
import app.anim.AnimVector
import app.anim.AnimatedState
import app.anim.AnimationSpecKt
import app.cancel.Cancellable
import app.cast.ResultRunnable
import app.castoptions.CastSettings
import app.checks.Checks
import app.codec.async.AsyncCodecAdapter
import app.codec.async.BufferEnqueuer
import app.codec.async.CodecInfo
import app.codec.async.FrameRenderedRelay
import app.codec.async.HandlerThreadSupplier
import app.codec.async.MediaCodecBridge
import app.codec.async.MediaCodecBridgeFactory
import app.collect.FrozenList
import app.collection.CountMap
import app.collection.LinkedSlotSet
import app.collection.MultiMap
import app.collection.SlotIdSet
import app.collection.ValueList
import app.collections.ObjectDeque
import app.components.Component
import app.components.ComponentArgs
import app.components.ComponentFactory
import app.components.ComponentListener
import app.components.ComponentSpec
import app.components.ContextComponent
import app.components.SharedComponent
import app.components.SharedSource
import app.crypto.CryptoData
import app.datasource.SourceInputStream
import app.density.ScreenDensity
import app.deserialization.ClassData
import app.deserialization.ClassDataFinder
import app.detect.PlaybackProgress
import app.engine.TimeoutCapability
import app.engine.TimeoutErrors
import app.engine.errors.ConnectTimeoutError
import app.engine.io.WrappedIoException
import app.factories.PoolFactory
import app.fonts.CallbackExecutor
import app.fonts.result.FontResult
import app.fragment.PostedTask
import app.fragment.ScreenFragment
import app.fragment.ScreenFragmentManager
import app.functions.Callback
import app.functions.ReadObserver
import app.graph.ContentKey
import app.graph.ReusePolicy
import app.grid.GridState
import app.http.HttpCallback
import app.http.HttpResponse
import app.http.calls.HttpCall
import http.ExecutorHolder
import app.installations.InstallationEntry
import app.json.JsonFormatException
import app.util.TaggedHolder
import app.lambdas.SuspendBlock
import app.extensions2.ExtensionRegistry
import app.layout.LayoutDefaults
import app.loading.LoadableParser
import app.lookup.BinaryClassLookup
import app.messaging.CodecHolder
import app.messaging.HttpRequest
import app.messaging.MessagingExecutors
import app.messaging.ReplyMapper
import app.metadata.MetadataVersions
import app.model.ChatTokenPart
import app.model.CodecConfiguration
import app.model.DescriptorResolver
import app.names.ClassIdentifier
import app.names.SimpleName
import app.ops.OperationTarget
import app.ops.context.OperationContext
import app.playlist.MediaPlaylist
import app.playlist.MultivariantPlaylist
import app.playlist.Playlist
import app.playlist.PlaylistParserFactory
import app.reflect.BinaryClassFinder
import app.reflect.ids.ClassIds
import app.results.ResultKt2
import app.router.ProviderCallback
import app.router.RouteManager
import app.router.RouterParams
import app.router.RouterParamsBuilder
import app.router.TransferRouteProvider
import app.runnables.TaskRunnable
import app.scan.GridPoint
import app.scan.ScanException
import app.signature.ComponentContext
import app.snapshot.PixelCanvas
import app.source.LoadIds
import app.state.AtomicFlag
import app.status.StatusCodes
import app.util.CanvasScope
import app.support.FontCallback
import app.suspend.CancellableContinuation
import app.suspend.CancelledState
import app.suspend.CoroutineLauncher
import app.suspend.CoroutineScope
import app.suspend.Job
import app.suspend.JobHandle
import app.tasks.CompletionListener
import app.tasks.PendingResult
import app.tasks.ResultContinuation
import app.text.TextSearch
import app.util.Assertions
import app.util.Clock
import app.util.Util
import app.video.FrameRenderedListener
import net.jalvovia.RequestData

/**
 * Shared holder whose behaviour is selected by [kind]; [primary] and [secondary] hold that kind's state.
 */
class CodecAdapter(
    val kind: Int,
    var primary: Any?,
    var secondary: Any?,
) : ClassDataFinder, ComponentFactory, PlaylistParserFactory, HttpCallback, ResultContinuation,
    CompletionListener, MediaCodecBridge, MediaCodecBridgeFactory, Cancellable, ReusePolicy, LoadableParser {

    /**
     * Kind 14 keeps only the context, as primary; secondary stays null.
     */
    constructor(context: Context) : this(14, context, null)

    @Throws(RemoteException::class)
    constructor(binder: IBinder) : this(16, null, null) {
        // The interface descriptor picks the transport: a plain messenger descriptor puts a
        // Messenger in primary, the compat descriptor puts a CodecHolder in secondary, so exactly
        // one of the two is non-null. Any other descriptor logs a warning and throws
        // RemoteException, so no half-built instance is returned.
        val iface = binder.interfaceDescriptor
        if (iface == "android.os.IMessenger") {
            primary = Messenger(binder)
            secondary = null
        } else {
            if (iface != "com.google.android.gms.iid.IMessengerCompat") {
                Log.w("MessengerIpcClient", "Invalid interface descriptor: " + iface.toString())
                throw RemoteException()
            }
            secondary = CodecHolder(binder)
            primary = null
        }
    }

    /**
     * Kind 23 keeps the target as primary and the label as secondary.
     */
    constructor(label: String, target: OperationTarget, context: OperationContext) :
            this(23, target, label)

    /**
     * For kind 15, factory stays as primary and a fresh ThreadLocal is stored as secondary, which
     * getLocal fills lazily. Any other kind nests a kind-15 CodecAdapter over PoolFactory(0) as
     * secondary. That gives recycle and takeOrDefault a per-thread deque, while this instance's
     * own factory creates new objects when the deque is empty.
     */
    constructor(kind: Int, factory: Callback) : this(kind, factory, null) {
        when (kind) {
            15 -> secondary = ThreadLocal<Any?>()
            else -> secondary = CodecAdapter(15, PoolFactory(0))
        }
    }

    /**
     * The fragment manager is primary and the listener list is secondary; a CopyOnWriteArrayList
     * lets the dispatch methods iterate a snapshot even while listeners are added or removed on
     * another thread.
     */
    constructor(manager: ScreenFragmentManager) :
            this(8, manager, CopyOnWriteArrayList<Any?>())

    /**
     * Kind 12 pairs the request with the continuation that onResponse and onFailure resume.
     */
    constructor(requestData: RequestData, cont: CancellableContinuation) :
            this(12, requestData, cont)

    /**
     * Kind 19 keeps the grid as primary, which isInBounds and countTransitions read, and a
     * PlaybackProgress built from the same grid as secondary.
     */
    @Throws(ScanException::class)
    constructor(grid: GridState) : this(19, grid, PlaybackProgress(grid))

    /**
     * Kind 27 starts its AtomicFlag at 0; cancel reads that flag before it stops the dispatcher.
     */
    constructor(detector: TaskDispatcher) : this(27, detector, AtomicFlag(0))

    /**
     * Both suppliers use the same track type; createAdapter uses the index-0 supplier's thread for
     * the adapter (primary) and the index-1 supplier's thread for the BufferEnqueuer (secondary).
     */
    constructor(trackType: Int) :
            this(20, HandlerThreadSupplier(trackType, 0), HandlerThreadSupplier(trackType, 1))

    /**
     * primary starts null on purpose: the installationFile getter fills it on first access.
     */
    constructor(app: ExecutorHolder) : this(4, null, app)

    constructor(statement: MediaCodec, hls: CanvasScope?) : this(21, statement, hls) {
        // Registration with the loudness scope happens only on API 35 and above; release undoes it
        // under the same condition through unregisterCodec.
        if (Util.SDK_INT >= 35 && hls != null) {
            val loudnessController = hls.controller as LoudnessCodecController?
            if (loudnessController == null || loudnessController.addMediaCodec(statement)) {
                // The codec joins hls.codecs only when there is no controller or the controller
                // accepted it. checkState fails if the same codec is already in the set, so one
                // codec cannot be wrapped twice against the same scope.
                @Suppress("UNCHECKED_CAST")
                Assertions.checkState((hls.codecs as HashSet<Any?>).add(statement))
            }
        }
    }

    /**
     * Kind 5 stores the configuration as primary and the first map as secondary.
     */
    constructor(configuration: CodecConfiguration, first: HashMap<*, *>, second: HashMap<*, *>) :
            this(5, configuration, first)

    /**
     * The registry supplies slot keys for areCompatible and retainSlots; the CountMap is the
     * scratch counter that retainSlots clears on each call.
     */
    constructor(delegate: ExtensionRegistry) : this(24, delegate, CountMap())

    /**
     * Kind 7 keeps a view Animation as primary; the Animator overload below leaves primary null
     * and stores an AnimatorSet instead.
     */
    constructor(animation: Animation) : this(7, animation, null)

    constructor(animator: Animator) : this(7, null, null) {
        secondary = AnimatorSet().also { it.play(animator) }
    }

    /**
     * The arguments are stored swapped, factory as primary and source as secondary, to match the
     * casts in create.
     */
    constructor(source: SharedSource, factory: ComponentFactory) : this(10, factory, source)

    /**
     * The Byte parameter only tells this overload apart from the others; kind alone decides which
     * empty containers are created.
     */
    constructor(kind: Int, ensureClosed: Byte) : this(kind, null, null) {
        when (kind) {
            1 -> {
                // The 512-byte buffer is only an initial capacity; the DataOutputStream writes
                // into it, so bytes written through secondary can be read back from primary.
                val baos = ByteArrayOutputStream(512)
                primary = baos
                secondary = DataOutputStream(baos)
            }
            2 -> {
                // The concurrent map is paired with a ReferenceQueue for kind 2.
                primary = ConcurrentHashMap<Any, Any>()
                secondary = ReferenceQueue<Any?>()
            }
            // Kind 18 leaves both fields null.
            18 -> {
            }
            25 -> {
                val converter = AnimationSpecKt.floatConverter
                val initialValue: Float = 0.0f
                // This is an idle float animation at 0 with both timestamps set to Long.MIN_VALUE
                // and running set to false; animateBy reads and replaces it.
                secondary = AnimatedState(
                    converter,
                    initialValue,
                    converter.toVector.invoke(initialValue) as AnimVector,
                    Long.MIN_VALUE,
                    Long.MIN_VALUE,
                    false,
                )
            }
            26 -> {
                // Two multimaps; validateEntry removes keys from the secondary one.
                primary = MultiMap()
                secondary = MultiMap()
            }
            else -> {
                // All other kinds get a HashSet; provisionRequired and onProvisionError use it as
                // the set of tasks waiting for provisioning.
                primary = HashSet<Any?>()
            }
        }
    }

    /**
     * The codec is created by name, then a BufferEnqueuer on the secondary supplier's thread, then
     * the AsyncCodecAdapter on the primary supplier's thread. If anything throws, the raw codec is
     * released when no adapter exists yet, otherwise adapter.release releases it, and the
     * exception is rethrown. Flags example: with no surface, detached support and SDK 35, flags is
     * 8; with a surface present, flags is 0.
     */
    @Throws(IOException::class)
    override fun createAdapter(configuration: CodecConfiguration): AsyncCodecAdapter {
        val name = (configuration.codecInfo as CodecInfo).name
        var adapter: AsyncCodecAdapter? = null
        var codec: MediaCodec? = null
        try {
            Trace.beginSection("createCodec:$name")
            codec = MediaCodec.createByCodecName(name)
            val enqueuer = BufferEnqueuer(codec, (secondary as HandlerThreadSupplier).get() as HandlerThread)
            adapter = AsyncCodecAdapter(
                codec,
                (primary as HandlerThreadSupplier).get() as HandlerThread,
                enqueuer,
                configuration.loudnessHelper as CanvasScope?,
            )
            Trace.endSection()
            val surface = configuration.surface as Surface?
            // Detached-surface mode is requested when no output surface is given.
            val flags = if (surface == null && (configuration.codecInfo as CodecInfo).detachedSurfaceSupported &&
                Util.SDK_INT >= 35) 8 else 0
            AsyncCodecAdapter.initialize(
                adapter,
                configuration.mediaFormat as MediaFormat?,
                surface,
                configuration.crypto as MediaCrypto?,
                flags,
            )
            return adapter
        } catch (e: Exception) {
            if (adapter == null) {
                codec?.release()
            } else {
                adapter.release()
            }
            throw e
        }
    }

    /**
     * The response object itself resumes the continuation, and only when the call was not
     * canceled; a canceled call resumes nothing here.
     */
    override fun onResponse(call: HttpCall, response: HttpResponse) {
        if (!call.canceled) {
            (secondary as CancellableContinuation).resumeWith(response)
        }
    }

    // The registered-callback type is never instantiated, so any registered entry fails.
    fun dispatchActivityCreated(fragment: ScreenFragment, onlyRecursive: Boolean) {
        // The parent manager's dispatcher is notified first and is always passed true, so the
        // event climbs the chain of managers before this manager's own list is examined; with an
        // empty list the method just returns.
        val parent = (primary as ScreenFragmentManager).parent
        if (parent != null) {
            parent.parentManager().lifecycleDispatcher.dispatchActivityCreated(fragment, true)
        }
        val iterator = (secondary as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (onlyRecursive) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    /**
     * This uses the same parent-first forwarding for the attached event; the host context is read
     * before forwarding.
     */
    fun dispatchAttached(fragment: ScreenFragment, onlyRecursive: Boolean) {
        val manager = primary as ScreenFragmentManager
        val context: MainActivity = manager.host.context
        val parent = manager.parent
        if (parent != null) {
            parent.parentManager().lifecycleDispatcher.dispatchAttached(fragment, true)
        }
        val iterator = (secondary as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (onlyRecursive) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    /**
     * This forwards the created event parent-first, then checks the local list.
     */
    fun dispatchCreated(fragment: ScreenFragment, onlyRecursive: Boolean) {
        val parent = (primary as ScreenFragmentManager).parent
        if (parent != null) {
            parent.parentManager().lifecycleDispatcher.dispatchCreated(fragment, true)
        }
        val iterator = (secondary as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (onlyRecursive) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    /**
     * This forwards the destroyed event parent-first, then checks the local list.
     */
    fun dispatchDestroyed(fragment: ScreenFragment, onlyRecursive: Boolean) {
        val parent = (primary as ScreenFragmentManager).parent
        if (parent != null) {
            parent.parentManager().lifecycleDispatcher.dispatchDestroyed(fragment, true)
        }
        val iterator = (secondary as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (onlyRecursive) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    /**
     * This forwards the detached event parent-first, then checks the local list.
     */
    fun dispatchDetached(fragment: ScreenFragment, onlyRecursive: Boolean) {
        val parent = (primary as ScreenFragmentManager).parent
        if (parent != null) {
            parent.parentManager().lifecycleDispatcher.dispatchDetached(fragment, true)
        }
        val iterator = (secondary as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (onlyRecursive) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    /**
     * This forwards the paused event parent-first, then checks the local list.
     */
    fun dispatchPaused(fragment: ScreenFragment, onlyRecursive: Boolean) {
        val parent = (primary as ScreenFragmentManager).parent
        if (parent != null) {
            parent.parentManager().lifecycleDispatcher.dispatchPaused(fragment, true)
        }
        val iterator = (secondary as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (onlyRecursive) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    /**
     * Like dispatchAttached, this reads the host context before forwarding the pre-attach event to
     * the parent.
     */
    fun dispatchPreAttached(fragment: ScreenFragment, onlyRecursive: Boolean) {
        val manager = primary as ScreenFragmentManager
        val context: MainActivity = manager.host.context
        val parent = manager.parent
        if (parent != null) {
            parent.parentManager().lifecycleDispatcher.dispatchPreAttached(fragment, true)
        }
        val iterator = (secondary as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (onlyRecursive) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    /**
     * This forwards the pre-created event parent-first, then checks the local list.
     */
    fun dispatchPreCreated(fragment: ScreenFragment, onlyRecursive: Boolean) {
        val parent = (primary as ScreenFragmentManager).parent
        if (parent != null) {
            parent.parentManager().lifecycleDispatcher.dispatchPreCreated(fragment, true)
        }
        val iterator = (secondary as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (onlyRecursive) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    /**
     * This forwards the resumed event parent-first, then checks the local list.
     */
    fun dispatchResumed(fragment: ScreenFragment, onlyRecursive: Boolean) {
        val parent = (primary as ScreenFragmentManager).parent
        if (parent != null) {
            parent.parentManager().lifecycleDispatcher.dispatchResumed(fragment, true)
        }
        val iterator = (secondary as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (onlyRecursive) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    /**
     * The same outState bundle is passed up to the parent dispatcher unchanged.
     */
    fun dispatchSaveInstanceState(fragment: ScreenFragment, outState: Bundle, onlyRecursive: Boolean) {
        val parent = (primary as ScreenFragmentManager).parent
        if (parent != null) {
            parent.parentManager().lifecycleDispatcher.dispatchSaveInstanceState(fragment, outState, true)
        }
        val iterator = (secondary as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (onlyRecursive) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    /**
     * This forwards the started event parent-first, then checks the local list.
     */
    fun dispatchStarted(fragment: ScreenFragment, onlyRecursive: Boolean) {
        val parent = (primary as ScreenFragmentManager).parent
        if (parent != null) {
            parent.parentManager().lifecycleDispatcher.dispatchStarted(fragment, true)
        }
        val iterator = (secondary as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (onlyRecursive) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    /**
     * This forwards the stopped event parent-first, then checks the local list.
     */
    fun dispatchStopped(fragment: ScreenFragment, onlyRecursive: Boolean) {
        val parent = (primary as ScreenFragmentManager).parent
        if (parent != null) {
            parent.parentManager().lifecycleDispatcher.dispatchStopped(fragment, true)
        }
        val iterator = (secondary as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (onlyRecursive) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    /**
     * This forwards the view-created event parent-first, then checks the local list.
     */
    fun dispatchViewCreated(fragment: ScreenFragment, onlyRecursive: Boolean) {
        val parent = (primary as ScreenFragmentManager).parent
        if (parent != null) {
            parent.parentManager().lifecycleDispatcher.dispatchViewCreated(fragment, true)
        }
        val iterator = (secondary as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (onlyRecursive) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    /**
     * Each thread gets its own value, created by the primary Callback on that thread's first call
     * and cached in the ThreadLocal. A null result is not cached, so the callback runs again on
     * the next call.
     */
    fun getLocal(): Any? {
        @Suppress("UNCHECKED_CAST")
        val local = secondary as ThreadLocal<Any?>
        var value = local.get()
        if (value == null) {
            value = (primary as Callback).invoke()
            local.set(value)
        }
        return value
    }

    /**
     * The unlocked null check skips locking once the path is known; the second check inside
     * synchronized(this) keeps two racing threads from both building it. The file name embeds the
     * persistence key, so separate apps or keys get separate files in filesDir.
     */
    val installationFile: File
        get() {
            if (primary as File? == null) {
                synchronized(this) {
                    if (primary as File? == null) {
                        val app = secondary as ExecutorHolder
                        app.checkNotDeleted()
                        val filesDir = app.context.filesDir
                        val name = "PersistedInstallation." + (secondary as ExecutorHolder).persistenceKey() + ".json"
                        primary = File(filesDir, name)
                    }
                }
            }
            return primary as File
        }

    /**
     * The JSON goes to a temp file in the same directory and is then renamed over the installation
     * file, so the file is replaced in one step rather than rewritten in place. JSON and IO
     * failures are both caught and dropped, so callers get no signal that the write did not
     * happen.
     */
    fun writeInstallationEntry(entry: InstallationEntry) {
        try {
            val json = TaggedHolder()
            json.put(entry.fid, "Fid")
            // The status is stored as its index; readInstallationEntry maps that index back
            // through StatusCodes.values(5).
            json.put(StatusCodes.indexOf(entry.status), "Status")
            json.put(entry.authToken, "AuthToken")
            json.put(entry.refreshToken, "RefreshToken")
            json.put(entry.tokenCreationEpochInSecs, "TokenCreationEpochInSecs")
            json.put(entry.expiresInSecs, "ExpiresInSecs")
            json.put(entry.fisError, "FisError")
            val app = secondary as ExecutorHolder
            app.checkNotDeleted()
            val file = File.createTempFile("PersistedInstallation", "tmp", app.context.filesDir)
            val stream = FileOutputStream(file)
            stream.use {
                it.write(json.toString().toByteArray(Charsets.UTF_8))
            }
            if (!file.renameTo(installationFile)) {
                throw IOException("unable to rename the tmpfile to PersistedInstallation")
            }
        } catch (e: JsonFormatException) {
        } catch (e: IOException) {
        }
    }

    /**
     * A point counts as inside only if x lies between 0 and width - 1 and y is at most height - 1.
     * Example on a 10x8 grid: (9, 7) is inside, (9.5, 3) is outside.
     */
    fun isInBounds(point: GridPoint): Boolean {
        val x = point.x
        if (x >= 0f) {
            val grid = primary as GridState
            if (x <= grid.width - 1) {
                val y = point.y
                if (y > 0f && y <= grid.height - 1) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * The in-flight marker is cleared first, and the waiting set is copied and emptied before any
     * callback runs. A session that asks again from inside onError therefore starts a fresh
     * request instead of being dropped. The code passed is 1 when MediaDrm threw and 3 otherwise.
     */
    fun onProvisionError(e: Exception, thrownByMediaDrm: Boolean) {
        secondary = null
        val sessions = primary as HashSet<*>
        val copy = FrozenList.copyOf(sessions)
        sessions.clear()
        val iterator = copy.listIterator(0)
        while (iterator.hasNext()) {
            val session = iterator.next() as AiChatService
            session.onError(e, if (thrownByMediaDrm) 1 else 3)
        }
    }

    /**
     * Both outcomes go through the executor, so the callback runs wherever that executor runs.
     * Code 0 delivers the typeface; any other code is forwarded as a failure.
     */
    fun onFontResult(result: FontResult) {
        val executor = secondary as CallbackExecutor
        val callback = primary as FontCallback
        val resultCode = result.resultCode
        if (resultCode == 0) {
            val typeface: Typeface = result.typeface
            executor.execute(TaskRunnable(13, callback, typeface))
            return
        }
        executor.execute(ResultRunnable(resultCode, 1, callback))
    }

    /**
     * Every task joins the waiting set, but only the first one while secondary is null starts a
     * request; later tasks wait until the marker is cleared. The message uses what=1 and carries a
     * new load id, the elapsed-realtime timestamp and the MediaDrm provision request.
     */
    fun provisionRequired(task: AiChatService) {
        @Suppress("UNCHECKED_CAST")
        val queue = primary as HashSet<AiChatService>
        queue.add(task)
        if (secondary != null) {
            return
        }
        secondary = task
        val request = task.mediaDrm.provisionRequest()
        task.currentProvisionRequest = request
        val handler: Handler = task.requestHandler
        handler.obtainMessage(
            1,
            Request(LoadIds.counter.getAndIncrement(), true, SystemClock.elapsedRealtime(), request),
        ).sendToTarget()
    }

    /**
     * The file is read in 16 KiB chunks into memory. A missing, unreadable or malformed file
     * yields an empty holder, so every field falls back to its default: null for strings and 0 for
     * numbers.
     */
    fun readInstallationEntry(): InstallationEntry {
        val byteArrayOutputStream = ByteArrayOutputStream()
        val bArr = ByteArray(16384)

        val taggedHolder = try {
            FileInputStream(installationFile).use { fileInputStream ->
                while (true) {
                    val read = fileInputStream.read(bArr, 0, 16384)
                    if (read < 0) break
                    byteArrayOutputStream.write(bArr, 0, read)
                }
                TaggedHolder(byteArrayOutputStream.toString())
            }
        } catch (e: IOException) {
            TaggedHolder()
        } catch (e: JsonFormatException) {
            TaggedHolder()
        }

        // The argument order differs by type: optString takes the key first, while optInt and
        // optLong take the default first and the key last.
        val fid = taggedHolder.optString("Fid", null)
        val statusIndex = taggedHolder.optInt(0, "Status")
        val authToken = taggedHolder.optString("AuthToken", null)
        val refreshToken = taggedHolder.optString("RefreshToken", null)
        val creationTime = taggedHolder.optLong(0L, "TokenCreationEpochInSecs")
        val expiresIn = taggedHolder.optLong(0L, "ExpiresInSecs")
        val fisError = taggedHolder.optString("FisError", null)

        val status = StatusCodes.values(5)[statusIndex]
        if (status == 0) throw NullPointerException("Null registrationStatus")
        val missing = if (status == 0) " registrationStatus" else ""
        if (missing.isNotEmpty()) {
            throw IllegalStateException("Missing required properties:$missing")
        }
        // The constructor takes expiresIn before creationTime, the reverse of the order in which
        // they were read above.
        return InstallationEntry(fid, status, authToken, refreshToken, expiresIn, creationTime, fisError)
    }

    /**
     * Each thread's pool holds at most 12 objects; anything recycled beyond that is dropped.
     * addFirst together with removeAt(0) in takeOrDefault makes the pool last-in first-out.
     */
    fun recycle(o: Any?) {
        val deque = (secondary as CodecAdapter).getLocal() as ObjectDeque
        if (deque.count < 12) deque.addFirst(o)
    }

    /**
     * This walks a Bresenham line from src toward dst and counts how often the grid value changes
     * along it. The end y is clamped to height - 1, and steep lines swap axes so x is always the
     * major step. Example: src (0,0), dst (4,1) samples (0,0), (1,0), (2,0), (3,1); the end column
     * itself is not sampled.
     */
    fun countTransitions(src: GridPoint, dst: GridPoint): Int {
        var transitions = 0
        var x0 = src.x.toInt()
        var y0 = src.y.toInt()
        var x1 = dst.x.toInt()

        val grid = primary as GridState
        var y1 = Math.min(grid.height - 1, dst.y.toInt())

        val steep = Math.abs(y1 - y0) > Math.abs(x1 - x0)
        if (steep) { var tmp = x0; x0 = y0; y0 = tmp; tmp = x1; x1 = y1; y1 = tmp }

        val dx = Math.abs(x1 - x0)
        val dy = Math.abs(y1 - y0)
        // The error term starts at -dx/2 using integer division, so the minor-axis step happens
        // near each half-way crossing.
        var error = -dx / 2
        val stepY = if (y0 < y1) 1 else -1
        val stepX = if (x0 < x1) 1 else -1

        var lastRGB = grid.get(if (steep) y0 else x0, if (steep) x0 else y0)
        var x = x0
        while (x != x1) {
            val rgb = grid.get(if (steep) y0 else x, if (steep) x else y0)
            if (rgb != lastRGB) { transitions++; lastRGB = rgb }
            error += dy
            if (error > 0) {
                // Once a minor step would pass y1, the count so far is returned without finishing
                // the major axis.
                if (y0 == y1) return transitions
                y0 += stepY
                error -= dx
            }
            x += stepX
        }
        return transitions
    }

    /**
     * The offset is always 0; the frameworkInfo from cryptoData is handed straight to MediaCodec.
     */
    override fun queueSecureInputBuffer(index: Int, cryptoData: CryptoData, presentationTimeUs: Long, flags: Int) {
        (primary as MediaCodec).queueSecureInputBuffer(index, 0, cryptoData.frameworkInfo, presentationTimeUs, flags)
    }

    /**
     * Distances up to the minimum scroll distance in pixels are ignored. The current value is read
     * without snapshot observation, the previous job is cancelled, and a running animation is
     * continued toward cur - pixels; otherwise a new one starts from -pixels. Example: running at
     * 100 with pixels 40 targets 60. The new job is stored in primary so the next call can cancel
     * it, and the finally block restores the snapshot observer even if this throws.
     */
    fun animateBy(pixels: Float, density: ScreenDensity, scope: CoroutineScope) {
        if (pixels <= density.toPx(LayoutDefaults.minScrollDistance)) return
        val snapshot = PixelCanvas.currentSnapshot()
        val snapshotObserver: ReadObserver? = if (snapshot != null) snapshot.readObserver() else null
        val previous = PixelCanvas.makeCurrentNonObservable(snapshot)
        try {
            val cur = ((secondary as AnimatedState).valueState.value as Number).toFloat()
            val job: Job? = primary as JobHandle?
            job?.cancel(null)
            val anim = secondary as AnimatedState
            secondary = if (anim.isRunning) {
                AnimationSpecKt.copyState(anim, cur - pixels, 0.0f, 30)
            } else {
                AnimatedState(AnimationSpecKt.floatConverter, -pixels, null, 60)
            }
            primary = CoroutineLauncher.launch(scope, null, SuspendBlock(this, null, 7), 3)
        } finally {
            PixelCanvas.restoreNonObservable(snapshot, previous, snapshotObserver)
        }
    }

    /**
     * The Bundle is passed straight to MediaCodec.setParameters.
     */
    override fun applyParameters(params: Bundle) {
        (primary as MediaCodec).setParameters(params)
    }

    /**
     * This removes everything recorded under key from the secondary MultiMap; an absent key or an
     * empty removed list returns normally.
     */
    fun validateEntry(key: ContentKey) {
        val removed = (secondary as MultiMap).remove(key)
        if (removed != null) {
            if (removed !is ValueList) throw ClassCastException()
            val items = removed.items
            if (removed.size > 0) {
                if (items[0] == null) {
                    throw NullPointerException(
                        "null cannot be cast to non-null type V of androidx.compose.runtime.collection.MultiValueMap"
                    )
                }
                throw ClassCastException()
            }
        }
    }

    /**
     * The offset is always 0, and flags and presentation time are passed to MediaCodec in its own
     * argument order, which differs from this method's.
     */
    override fun queueInputBuffer(index: Int, size: Int, flags: Int, presentationTimeUs: Long) {
        (primary as MediaCodec).queueInputBuffer(index, 0, size, presentationTimeUs, flags)
    }

    /**
     * The key is the plain concatenation of the name and the body, for example "run" + "()"
     * becomes "run()".
     */
    fun createSignature(name: SimpleName, body: String): ComponentContext {
        val asString = name.asString()
        val combined = asString + body
        val key = ChatTokenPart(combined)
        return ComponentContext(this, key)
    }

    /**
     * compareAndSet(1, 1) succeeds only when the flag already holds 1 and never changes it, so the
     * dispatcher is cancelled only while the flag is not 1; it starts at 0.
     */
    override fun cancel() {
        val state = secondary as AtomicFlag
        if (!state.compareAndSet(1, 1)) {
            (primary as TaskDispatcher).cancel()
        }
    }

    /**
     * Passing false releases the buffer back to the codec without rendering it.
     */
    override fun releaseOutputBuffer(index: Int) {
        (primary as MediaCodec).releaseOutputBuffer(index, false)
    }

    /**
     * A failed task is returned unchanged. A successful result carrying the messenger key triggers
     * sending the stored bundle, mapped through ReplyMapper on the direct executor; any other
     * result is returned unchanged.
     */
    override fun then(task: PendingResult): Any? {
        val request = primary as HttpRequest
        val bundle = secondary as Bundle
        if (!task.isSuccessful()) return task
        val data = task.result() as Bundle?
        return if (data != null && data.containsKey("google.messenger")) {
            request.send(bundle).continueWith(MessagingExecutors.direct, ReplyMapper.DEFAULT)
        } else task
    }

    /**
     * Kind 9 builds a ContextComponent from the stored context and clock. Other kinds serve shared
     * spec types from the SharedSource in secondary and hand every other type to the wrapped
     * factory in primary.
     */
    override fun create(spec: ComponentSpec, looper: Looper, listener: ComponentListener, args: ComponentArgs): Component {
        return when (kind) {
            9 -> ContextComponent(primary as Context, spec, listener, secondary as Clock, args.extra)
            else -> if (ComponentSpec.isShared(spec.type)) {
                SharedComponent(secondary as SharedSource, spec.payload)
            } else {
                (primary as ComponentFactory).create(spec, looper, listener, args)
            }
        }
    }

    /**
     * This forwards to MediaCodec.flush.
     */
    override fun flush() {
        (primary as MediaCodec).flush()
    }

    /**
     * The format comes straight from the codec's current output format.
     */
    override fun getOutputFormat(): MediaFormat = (primary as MediaCodec).outputFormat

    /**
     * This forwards the detach to the wrapped codec.
     */
    override fun detachOutputSurface() {
        (primary as MediaCodec).detachOutputSurface()
    }

    /**
     * The relay is given this adapter along with the caller's listener, and callbacks arrive on
     * the supplied handler.
     */
    override fun setFrameRenderedListener(listener: FrameRenderedListener, handler: Handler) {
        (primary as MediaCodec).setOnFrameRenderedListener(FrameRenderedRelay(this, listener, 1), handler)
    }

    /**
     * This overload releases the buffer for rendering at the given timestamp in nanoseconds.
     */
    override fun releaseOutputBuffer(index: Int, renderTimeNs: Long) {
        (primary as MediaCodec).releaseOutputBuffer(index, renderTimeNs)
    }

    /**
     * Nothing resumes if the continuation is already cancelled. A WrappedIoException is unwrapped
     * to its cause when it has one. A socket timeout whose message contains "connect" in any case
     * becomes a ConnectTimeoutError whose text looks like "Connect timeout has expired [url=U,
     * connect_timeout=5000 ms]", or "unknown" in place of the number when no capability is set.
     * Other socket timeouts go through TimeoutErrors, and any other IOException is passed on
     * unchanged.
     */
    override fun onFailure(call: HttpCall, e: IOException) {
        var error: Throwable = e
        val continuation = secondary as CancellableContinuation
        if (CancellableContinuation.stateUpdater.get(continuation) is CancelledState) {
            return
        }
        val request = primary as RequestData
        if (e is WrappedIoException) {
            val cause = e.cause
            if (cause != null) {
                error = cause
            }
        } else if (e is SocketTimeoutException) {
            val message = e.message
            if (message != null && TextSearch.contains(message, "connect", true)) {
                val builder = StringBuilder("Connect timeout has expired [url=").append(request.url)
                    .append(", connect_timeout=")
                val capability = request.timeoutCapability() as TimeoutCapability?
                val timeout: Any = capability?.connectTimeoutMillis ?: "unknown"
                val text = builder.append(timeout).append(" ms]").toString()
                error = ConnectTimeoutError(text, e)
            } else {
                error = TimeoutErrors.socketTimeout(request, e)
            }
        }
        continuation.resumeWith(ResultKt2.failure(error))
    }

    /**
     * A zero timeout makes this return immediately; MediaCodec gives a negative code when no input
     * buffer is free.
     */
    override fun dequeueInputIndex(): Int = (primary as MediaCodec).dequeueInputBuffer(0L)

    /**
     * Two slots are compatible exactly when the registry maps them to equal keys.
     */
    override fun areCompatible(slot: Any?, reusableSlot: Any?): Boolean {
        val registry = primary as ExtensionRegistry
        return registry.keyOf(slot) == registry.keyOf(reusableSlot)
    }

    /**
     * This retries while MediaCodec returns -3, its INFO_OUTPUT_BUFFERS_CHANGED code, so callers
     * only see a buffer index or another status.
     */
    override fun dequeueOutputIndex(info: MediaCodec.BufferInfo): Int {
        var index: Int
        do {
            index = (primary as MediaCodec).dequeueOutputBuffer(info, 0L)
        }
        while (index == -3)
        return index
    }

    /**
     * The wrapped parser does the parsing; the result is copied with the stream keys only when the
     * list is non-null and non-empty.
     */
    @Throws(IOException::class)
    override fun parse(uri: Uri, input: SourceInputStream): Playlist {
        val playlist = (primary as LoadableParser).parse(uri, input)
        val streamKeys = secondary as List<*>?
        return if (streamKeys != null && !streamKeys.isEmpty()) playlist.copy(streamKeys) as Playlist else playlist
    }

    /**
     * The new parser is wrapped as kind 29 with the same stream-key list, so the filtering in
     * parse applies to it too.
     */
    override fun createParser(multivariant: MultivariantPlaylist, previous: MediaPlaylist): LoadableParser {
        return CodecAdapter(29, (primary as PlaylistParserFactory).createParser(multivariant, previous), secondary as List<*>?)
    }

    /**
     * This walks the linked set from head until the Int.MAX_VALUE sentinel, counting slots per
     * registry key. After 7 slots with one key, every further slot with that key is removed from
     * slotIds. Example: 9 slots sharing a key keep the first 7 and drop 2. The next index is read
     * before any removal, so removing does not break the walk.
     */
    override fun retainSlots(slotIds: SlotIdSet) {
        val counts = secondary as CountMap
        counts.clear()
        val set = slotIds.backing as LinkedSlotSet
        val elements = set.elements
        val links = set.links
        var next: Int
        var index = set.head
        while (index != Int.MAX_VALUE) {
            // The next index is stored in bits 31..61 of the link word.
            next = ((links[index] shr 31) and 0x7fffffffL).toInt()
            val slot = elements[index]
            val key = (primary as ExtensionRegistry).keyOf(slot)
            val found = counts.indexOf(key)
            var count = if (found >= 0) counts.values[found] else 0
            if (count == 7) {
                slotIds.remove(slot)
            } else {
                count++
                counts.set(count, key)
            }
            index = next
        }
    }

    /**
     * stop is called only on API 30 to 32. The finally block still unregisters (on API 35 and
     * above, matching the constructor) and releases the codec even if stop throws.
     */
    override fun release() {
        val hls = secondary as CanvasScope?
        val codec = primary as MediaCodec
        try {
            if (Util.SDK_INT in 30..32) codec.stop()
        }
        finally {
            if (Util.SDK_INT >= 35 && hls != null)
                hls.unregisterCodec(codec)
            codec.release()
        }
    }

    /**
     * This forwards the scaling mode to MediaCodec.setVideoScalingMode.
     */
    override fun setScalingMode(mode: Int) {
        (primary as MediaCodec).setVideoScalingMode(mode)
    }

    /**
     * The codec's own input buffer for that index is returned, with no copying.
     */
    override fun getInputBufferAt(index: Int): ByteBuffer? = (primary as MediaCodec).getInputBuffer(index)

    /**
     * This switches the codec's output surface without reconfiguring it.
     */
    override fun setOutputSurface(surface: Surface) {
        (primary as MediaCodec).setOutputSurface(surface)
    }

    /**
     * The codec's own output buffer for that index is returned.
     */
    override fun getOutputBufferAt(index: Int): ByteBuffer? = (primary as MediaCodec).getOutputBuffer(index)

    /**
     * This has the same stream-key wrapping as the other createParser, for the no-argument case.
     */
    override fun createParser(): LoadableParser {
        return CodecAdapter(29, (primary as PlaylistParserFactory).createParser(), secondary as List<*>?)
    }

    /**
     * The binary class is looked up with the current metadata versions; null is returned when it
     * is not found, otherwise the resolver reads its class data.
     */
    override fun findClassData(classId: ClassIdentifier): ClassData? {
        val finder = primary as BinaryClassFinder
        val resolver = secondary as DescriptorResolver
        resolver.components().configuration
        val binaryClass = BinaryClassLookup.find(finder, classId, MetadataVersions.current) ?: return null
        ClassIds.classIdOf(binaryClass.klass).equals(classId)
        return resolver.readClassData(binaryClass)
    }

    /**
     * The module flag defaults to true when the task failed or the key is absent; session transfer
     * requires both that flag and the CastSettings flag. Example: module false, options true gives
     * false. When the router and session exist, new router parameters are built; below API 30
     * every builder flag keeps its default, so transfer stays off.
     */
    override fun onComplete(task: PendingResult) {
        val ctx = primary as s_2
        val opts = secondary as CastSettings
        val router = ctx.d
        val log = s_2.i
        val hasExtras = task.isSuccessful()

        val transferFlag: Boolean
        if (hasExtras) {
            val moduleExtras = task.result() as Bundle?
            val existsModuleKey = moduleExtras != null &&
                moduleExtras.containsKey("com.google.android.gms.cast.FLAG_OUTPUT_SWITCHER_ENABLED")
            log.debug("The module-to-client output switcher flag %s", if (existsModuleKey) "existed" else "not existed")
            transferFlag = if (existsModuleKey) {
                moduleExtras!!.getBoolean("com.google.android.gms.cast.FLAG_OUTPUT_SWITCHER_ENABLED")
            } else {
                true
            }
        } else {
            transferFlag = true
        }
        val setupFlags = arrayOf<Any?>(transferFlag, opts.outputSwitcherEnabled)
        Log.i(log.tag, log.format("Set up output switcher flags: %b (from module), %b (from CastOptions)", *setupFlags))
        val sessionTransfer = transferFlag && opts.outputSwitcherEnabled

        if (router != null) {
            val session = ctx.e
            if (session != null) {
                val transferToLocal = session.transferToLocalEnabled
                val inAppOutputSwitcher = session.inAppOutputSwitcherEnabled
                val builder = RouterParamsBuilder()
                val sdkInt = Build.VERSION.SDK_INT
                builder.transferEnabled = sdkInt >= 30
                if (sdkInt >= 30) {
                    builder.transferEnabled = sessionTransfer
                }
                if (sdkInt >= 30) {
                    builder.transferToLocalEnabled = transferToLocal
                }
                if (sdkInt >= 30) {
                    builder.outputSwitcherEnabled = inAppOutputSwitcher
                }
                val params = RouterParams(builder)
                RouteManager.checkThread()
                val global = RouteManager.globalRouter()
                val oldParams = global.routerParams
                val callbackHandler = global.callbackHandler
                global.routerParams = params
                // When transfer is on, a TransferRouteProvider is created, registered and followed
                // by a discovery pass only once; later calls reuse it.
                if (global.transferEnabled()) {
                    if (global.transferProvider == null) {
                        val context = global.context
                        val callback = ProviderCallback(global)
                        val provider = TransferRouteProvider(context, callback)
                        global.transferProvider = provider
                        global.addProvider(provider, true)
                        global.refreshProviders()
                        val scheduler = global.discoveryScheduler
                        (scheduler.handler as Handler).post(scheduler.task as PostedTask)
                    }
                    // A null old parameter set counts as transfer-to-local off. Example: old null
                    // and new true differ, so the provider is told once; pendingUpdate keeps
                    // duplicate messages from queueing.
                    if ((oldParams != null && oldParams.transferToLocalEnabled) != params.transferToLocalEnabled) {
                        val provider = global.transferProvider
                        provider.callback = global.transferCallback
                        if (!provider.pendingUpdate) {
                            provider.pendingUpdate = true
                            provider.handler.sendEmptyMessage(2)
                        }
                    }
                } else {
                    // When transfer is off, the provider's discovery is cleared, its record is
                    // reported and removed, and the provider is dropped so a later call can create
                    // a new one.
                    val provider = global.transferProvider
                    if (provider != null) {
                        val record = global.findProviderRecord(provider)
                        if (record != null) {
                            RouteManager.checkThread()
                            provider.discoveryRequest = null
                            provider.onDiscoveryRequestChanged(null)
                            global.updateProviderDescriptor(record, null)
                            callbackHandler.post(514, record)
                            global.providerRecords.remove(record)
                        }
                        global.transferProvider = null
                        val scheduler = global.discoveryScheduler
                        (scheduler.handler as Handler).post(scheduler.task as PostedTask)
                    }
                }
                // Listeners are told about the new parameters after the provider changes are made.
                callbackHandler.post(769, params)
                val transferFlags = arrayOf<Any?>(ctx.h, sessionTransfer, transferToLocal, inAppOutputSwitcher)
                Log.i(log.tag, log.format(
                    "media transfer = %b, session transfer = %b, transfer to local = %b, in-app output switcher = %b",
                    *transferFlags
                ))
                // The prepare-transfer listener is installed only when transfer-to-local is
                // enabled.
                if (transferToLocal) {
                    val g = ctx.g
                    Checks.notNull(g)
                    val listener = q_2(g)
                    RouteManager.checkThread()
                    RouteManager.globalRouter().prepareTransferListener = listener
                    e2_2.a(e1_2.CAST_TRANSFER_TO_LOCAL_ENABLED)
                }
            }
        }
    }

    /**
     * The most recently recycled object on this thread is returned if there is one; otherwise the
     * primary Callback creates a new one.
     */
    fun takeOrDefault(): Any? {
        val queue = (secondary as CodecAdapter).getLocal() as ObjectDeque
        if (!queue.isEmpty()) {
            return queue.removeAt(0)
        }
        return (primary as Callback).invoke()
    }

    companion object {
        /**
         * This moves the point one unit away from (w, h) on each axis: a coordinate below the
         * bound decreases and one at or above it increases. Example: (3, 7) with w = 5, h = 5
         * gives (2, 8).
         */
        @JvmStatic
        fun nudgePoint(p: GridPoint, w: Float, h: Float): GridPoint {
            val px = if (p.x < w) p.x - 1f else p.x + 1f
            val py = if (p.y < h) p.y - 1f else p.y + 1f
            return GridPoint(px, py)
        }

        /**
         * This moves 1/(step + 1) of the way from start toward target. Example: start (0, 0),
         * target (10, 4), step 1 gives (5, 2). A step of -1 divides by 0f, which in float
         * arithmetic gives infinity or NaN rather than an exception.
         */
        @JvmStatic
        fun lerpPoint(start: GridPoint, target: GridPoint, step: Int): GridPoint {
            val divisor = (step + 1).toFloat()
            val px = start.x + (target.x - start.x) / divisor
            val py = start.y + (target.y - start.y) / divisor
            return GridPoint(px, py)
        }
    }
}
