/*
 * Adapts one object to several callback and conversion interfaces: the int kind chosen by a
 * constructor, plus the target it stores, decide which role an instance plays, and each override
 * casts target to the one type that role needs. The roles are reading HTTP bodies as JSON,
 * forwarding cast requests and media-session results to listeners, building property and callable
 * wrappers for a descriptor visitor, copying thread-local maps, locking, placing popups and
 * parsing decimals. Calling a method whose role does not match the stored target fails with a
 * ClassCastException. For very long decimal strings, parseDecimal builds a temporary instance that
 * holds the characters, and toBigDecimal and toBigDecimalRange then split the digits recursively.
 */
package app.bridge

import android.util.Log
import android.widget.EditText
import android.widget.TextView

import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.common.api.Status

import audio.ErrorRunnable
import audio.Renderer

import casting.CastClient
import casting.CastService
import casting.CustomData
import casting.ResultListener

import charsets.Charsets2

import connection.HttpCall

import controllers.StatusListener

import converters.Mapper

import descriptors.AnnotationNode
import descriptors.Bounds
import descriptors.ClassNode
import descriptors.ConstructorNode
import descriptors.CoroutineFlags
import descriptors.FileUtils
import descriptors.GetterNode
import descriptors.ProjectionNode
import descriptors.SetterNode
import descriptors.TypeParameterNode
import descriptors.ValueParameterNode
import descriptors.VariableNode

import diagnostics.Assertions

import errors.Failures

import functions.Callback

import geometry.Direction
import geometry.PackedOffset
import geometry.Specifier

import handlers.ResponseHandler

import http.BodyReader
import http.HttpResponse
import http.ResponseBody
import http.ResponseConsumer

import java.io.IOException
import java.math.BigDecimal
import java.util.HashMap
import java.util.Optional
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.locks.ReentrantLock

import input.FlowCollector

import json.JsonAdapter
import json.JsonDataException
import json.JsonMapper

import jsonstream.JsonReader

import loading.MediaLoadResult

import locking.Lockable

import logcontext.ThreadLocalStore

import placement.PopupPlacement

import popup.PositionProvider

import app.cast.QueueOperation

import reflection.ConfigState
import reflection.EmptyCallbacks
import reflection.Episode2
import reflection.ExtensionSource
import reflection.NodeVisitor
import reflection.PropertyA
import reflection.PropertyB
import reflection.PropertyC
import reflection.PropertyD
import reflection.PropertyE
import reflection.UnsupportedPropertyException

import remote.ClientCall

import session.CastSession
import session.MediaSession
import session.ResultEvent

import tasks.TaskSource

import threads.ThreadLocalValues

import visitors.CallableDescriptor
import visitors.DescriptorVisitor

import widgets.ElementHolder

class DelegatingAdapter(
    @JvmField val kind: Int,
    @JvmField var target: Any?
) :
    ClientCall, ThreadLocalStore, PositionProvider, ResponseConsumer, DescriptorVisitor,
    Lockable, ResultListener, Mapper {

    /**
     * The require runs inside apply, after the SeekSpec is built, so a null media still ends in an
     * IllegalArgumentException; startTime starts as NaN, which validateMedia accepts.
     */
    constructor(media: MediaInfo?) : this(0,
        SeekSpec(media, 0, true, Double.NaN, Double.POSITIVE_INFINITY, 0.0, null, null).apply {
            require(media != null) { "media cannot be null." }
        })

    constructor(result: MediaLoadResult) : this(0, SeekSpec(result))

    constructor(value: EmptyCallbacks) : this(7, value)

    /**
     * The mapper argument is not stored; only the adapter becomes the target, and transform reads
     * through it.
     */
    constructor(mapper: JsonMapper, factory: JsonAdapter<*>) : this(22, factory)

    /**
     * The width doubles as the kind, and a width of exactly 10 leaves target null instead of
     * creating a ThreadLocalValues.
     */
    constructor(width: Int) : this(width, if (width == 10) null else ThreadLocalValues())

    constructor(holder: TextView) : this(13, ElementHolder(holder))

    constructor(editText: EditText) : this(12, FlowCollector(editText))

    /**
     * Kind 16 delegates to a Mapper target and wraps a possibly null result in Optional; every
     * other kind expects a JsonAdapter target.
     */
    override fun transform(task: Any?): Any? {
        return when (kind) {
            16 -> Optional.ofNullable((target as Mapper).transform(task as ResponseBody))
            else -> {
                val body = task as ResponseBody
                // The reader is cached on the body, so a second read reuses it; the charset comes
                // from the content type when it names one, or else the default.
                val reader = body.reader ?: BodyReader(
                    body.source(),
                    body.contentType()?.charset() ?: Charsets2.defaultCharset
                ).also { body.reader = it }
                val input = JsonReader(reader)
                input.setStrictness(2)
                val value: Any?
                try {
                    value = (target as JsonAdapter<*>).read(input)
                    // A value followed by further tokens is rejected, so trailing content after
                    // one JSON document counts as an error and is not ignored.
                    if (input.peek() != 10) {
                        throw JsonDataException("JSON document was not fully consumed.", 7)
                    }
                } finally {
                    // The body is closed on success and on any read or parse failure.
                    body.close()
                }
                value
            }
        }
    }

    override fun accept(client: Any?, taskSource: Any?) {
        val gmsClient: com.google.android.gms.common.internal.a_2 = client as CastClient
        val tasks = taskSource as TaskSource
        val service: com.google.android.gms.internal.cast.a_2 = gmsClient.r() as CastService
        val payload = (target as CastRequest).payload
        val parcel = service.k0()
        com.google.android.gms.internal.cast.w_2.d(parcel, payload)
        service.x0(parcel, 18)
        val nextService: com.google.android.gms.internal.cast.a_2 = gmsClient.r() as CastService
        nextService.x0(nextService.k0(), 17)
        tasks.setResult(null)
    }

    /**
     * use closes the response even if the handler throws; the handler receives only the success
     * flag.
     */
    override fun consumeResponse(call: HttpCall, response: HttpResponse) {
        val handler = target as ResponseHandler
        response.use { handler.invoke(it.successful) }
    }

    override fun visitTypeAlias(node: FileUtils, value: Any?): Any? = null
    override fun visitConstructor(node: ConstructorNode, value: Any?): Any? = createNodeVisitor(node, value)
    override fun visitClass(node: ClassNode, value: Any?): Any? = null
    /**
     * The wrapper class depends on the receiver count and on mutability: any context receiver
     * gives the -1 group; otherwise the dispatch and extension receivers add up to 0, 1 or 2. For
     * example, a var with only an extension receiver counts 1 and becomes PropertyC.
     */
    override fun createProperty(descriptor: Bounds, value2: Any?): Any? {
        val container = target as EmptyCallbacks
        return when (val size = descriptor.contextReceiverParameters.let { params ->
            if (params.isNotEmpty()) -1
            else (if (descriptor.dispatchReceiver != null) 1 else 0) + (if (descriptor.extensionReceiver != null) 1 else 0)
        }) {
            -1 -> (if (descriptor.isVar) PropertyA(container, descriptor) else Episode2(container, descriptor))
            0 -> (if (descriptor.isVar) PropertyB(container, descriptor) else PropertyE(container, descriptor))
            1 -> (if (descriptor.isVar) PropertyC(container, descriptor) else ConfigState(container, descriptor))
            2 -> (if (descriptor.isVar) PropertyD(container, descriptor) else ExtensionSource(container, descriptor))
            else -> throw UnsupportedPropertyException("Unsupported property: $descriptor")
        }
    }
    override fun visitPropertyGetter(node: GetterNode, value: Any?): Any? = createNodeVisitor(node, value)
    override fun visitPropertySetter(node: SetterNode, value: Any?): Any? = createNodeVisitor(node, value)
    /**
     * Constructors, getters, setters and function types all route here, so each gets a NodeVisitor
     * over the same EmptyCallbacks container; the other visit methods return null.
     */
    override fun createNodeVisitor(descriptor: CallableDescriptor, value: Any?): Any? =
        NodeVisitor(target as EmptyCallbacks, descriptor)
    override fun visitVariable(node: VariableNode, value: Any?): Any? = null
    override fun visitValueParameter(node: ValueParameterNode, value: Any?): Any? = null
    override fun visitTypeParameter(node: TypeParameterNode, value: Any?): Any? = null
    override fun visitAnnotation(node: AnnotationNode, value: Any?): Any? = null
    override fun visitTypeProjection(node: ProjectionNode, value: Any?): Any? = null
    override fun visitFunctionType(node: CoroutineFlags, value: Any?): Any? = createNodeVisitor(node, value)
    /**
     * Returns a HashMap copy, so callers can change the result without touching the value stored
     * for the thread.
     */
    override fun getThreadValues(): Map<*, *>? =
        ((target as ThreadLocalValues).get() as Map<*, *>?)?.let { HashMap(it) }
    @Suppress("UNCHECKED_CAST")
    override fun setThreadValues(values: Map<*, *>?) {
        // The incoming map is copied before it is stored; null stores null.
        val map = values?.let { HashMap(it) }
        (target as ThreadLocalValues as ThreadLocal<Any?>).set(map)
    }
    /**
     * The map is emptied before its thread-local entry is removed; when the thread has no map,
     * nothing is removed.
     */
    override fun clear() {
        val threadLocal = target as ThreadLocalValues
        val map = threadLocal.get() as MutableMap<*, *>?
        if (map != null) {
            map.clear()
            threadLocal.remove()
        }
    }
    override fun lock() = (target as ReentrantLock).lock()
    override fun unlock() = (target as ReentrantLock).unlock()
    /**
     * startTime may be NaN, meaning unset, but not negative; playbackDuration may be infinite but
     * not NaN; preloadTime must be a real number of zero or more.
     */
    fun validateMedia(): SeekSpec =
        (target as SeekSpec).apply {
            require(media != null) { "media cannot be null." }
            require(startTime.isNaN() || startTime >= 0.0) { "startTime cannot be negative or NaN." }
            require(!java.lang.Double.isNaN(playbackDuration)) { "playbackDuration cannot be NaN." }
            require(
                !(java.lang.Double.isNaN(preloadTime) || preloadTime < 0.0)) { "preloadTime cannot be negative or Nan." }
        }

    /**
     * The error is always logged, but it reaches the renderer's listeners only when the event
     * dispatcher has a handler to post to.
     */
    fun onAudioSinkError(error: Exception) {
        Assertions.error("MediaCodecAudioRenderer", "Audio sink error", error)
        val eventDispatcher = (target as Renderer).eventDispatcher
        val handler = eventDispatcher.handler
        if (handler != null) {
            handler.post(ErrorRunnable(eventDispatcher, error, 4))
        }
    }

    override fun onFailure(call: HttpCall, e: IOException) {
        (target as ResponseHandler).invoke(false)
    }

    /**
     * A failure while building the Status or setting the result is caught and logged, not thrown,
     * so the listeners below are notified in every case.
     */
    override fun onCompleted(
        totalTasks: String,
        transferId: Long,
        statusCode: Int,
        data: Any?,
        totalBytes: Long,
        bytesTransferred: Long
    ) {
        val mediaSession = target as MediaSession
        var resultAlreadySet: IllegalStateException? = null
        var result: Status? = null
        try {
            result = Status(statusCode, null, null, null)
        } catch (error: IllegalStateException) {
            resultAlreadySet = error
        }
        if (result != null) {
            try {
                // The data is never passed on; only the status code goes into the result and the
                // listener events.
                val bundle = if (true == data is CustomData) data as? CustomData else null
                if (bundle != null) {
                    // do nothing
                }
                val metadata = data as? CustomData
                if (metadata != null) {
                    // do nothing
                }
                mediaSession.setResult(ResultEvent(result, 2))
            } catch (error: IllegalStateException) {
                resultAlreadySet = error
            }
        }
        // The logger comes from CastSession and is shared, not created per call.
        if (resultAlreadySet != null) {
            val logger = CastSession.logger
            Log.e(logger.tag, logger.format("Result already set when calling onRequestCompleted"), resultAlreadySet)
        }

        // Notify all controllers.
        for (controller in ((mediaSession.session).listeners as CopyOnWriteArrayList<QueueOperation>)) {
            controller.enqueueEvent(totalTasks, transferId, statusCode, totalBytes, bytesTransferred)
        }
    }

    /**
     * A replaced request is reported with the fixed code 2103, both in the Status set on the
     * session and in every listener event.
     */
    override fun onReplaced(totalTasks: String, transferId: Long, totalBytes: Long, bytesTransferred: Long) {
        val mediaSession = target as MediaSession
        var resultAlreadySet: IllegalStateException? = null
        try {
            val result = Status(2103, null, null, null)
            mediaSession.setResult(ResultEvent(result, 1))
        } catch (error: IllegalStateException) {
            resultAlreadySet = error
        }
        if (resultAlreadySet != null) {
            val logger = CastSession.logger
            Log.e(logger.tag, logger.format("Result already set when calling onRequestReplaced"), resultAlreadySet)
        }

        // Notify all controllers.
        for (controller in ((mediaSession.session).listeners as CopyOnWriteArrayList<QueueOperation>)) {
            controller.enqueueEvent(totalTasks, transferId, 2103, totalBytes, bytesTransferred)
        }
    }

    @Suppress("MagicNumber")
    fun dispatchPending() {
        val session = target as CastSession
        val iterator = session.pendingRequests.iterator()
        if (iterator.hasNext()) {
            throw Failures.unexpectedElement(iterator)
        }

        // Only listeners of kind 3 are told about the status change; listeners of any other kind
        // are skipped.
        for (controller in (session.listeners as CopyOnWriteArrayList<QueueOperation>)) {
            when (controller.kind) {
                3 -> (controller.target as StatusListener).onStatusUpdated()
            }
        }
    }

    /**
     * Each Long packs two Ints, x in the high 32 bits and y in the low 32 bits. The callback
     * supplies an extra offset that is added to the anchor's left and top before each axis is
     * placed. Only the horizontal call depends on layout direction; the vertical call always
     * passes true. The two results are repacked in the same layout.
     */
    override fun calculateScrollOffset(anchor: Specifier, nextSelected: Long, direction: Direction, previous: Long): Long {
        val offset = ((target as Callback).invoke() as PackedOffset).packedValue
        val start = PopupPlacement.place(
            anchor.left + offset.shr(32).toInt(),
            previous.shr(32).toInt(),
            nextSelected.shr(32).toInt(),
            direction == Direction.Ltr
        )
        val top = PopupPlacement.place(
            anchor.top + offset.and(4294967295L).toInt(),
            previous.and(4294967295L).toInt(),
            nextSelected.and(4294967295L).toInt(),
            true
        )
        // Masking top keeps a negative value from sign-extending into the high half that holds
        // start.
        return (start.toLong() shl 32) or (top.toLong() and 4294967295L)
    }

    companion object {
        /**
         * Inputs shorter than this go straight to the BigDecimal(CharArray) constructor.
         */
        private val RANGE_LIMIT = 500

        @JvmStatic
        @Suppress("MagicNumber")
        fun parseDecimal(cs: CharArray): BigDecimal {
            val csize = cs.size
            try {
                if (csize < RANGE_LIMIT) {
                    return BigDecimal(cs)
                }
                // For longer inputs, a temporary instance holds the characters and the split size
                // is a tenth of the length; for example, 1000 characters split into runs of at
                // most 100 digits.
                return DelegatingAdapter(
                    5,
                    cs
                ).toBigDecimal(csize / 10)
            } catch (e: NumberFormatException) {
                var msg = e.message
                if (msg == null) {
                    msg = "Not a valid number representation"
                }
                // The message includes the full input text and falls back to a generic reason when
                // the cause has none.
                throw NumberFormatException("Value \"" + String(cs) + "\" can not be represented as `java.math.BigDecimal`, reason: $msg")
            }
        }
    }

    /**
     * The scan records the positions of the sign, decimal point and exponent marker and counts the
     * fraction digits before the exponent. Each run of digits is then built as an integer shifted
     * by powers of ten. For "12.5e3", one fraction digit and exponent 3 give scale 1 - 3 = -2; the
     * left part is 12 moved 3 places, or 12000; the right part is 5 moved 3 - 1 = 2 places, or
     * 500. Their sum, 12500, is then set to scale -2.
     */
    @Suppress("LongMethod", "ComplexMethod")
    fun toBigDecimal(scaleHint: Int): BigDecimal {
        val cs = target as CharArray
        val numberLen = cs.size
        var exp = 0
        var expSign = false
        var expIndex = -1
        var decimalIndex = -1
        var signum = 1
        var sign = false
        var start = 0
        var decimalDigits = 0
        for (i in 0 until numberLen) {
            val cj = cs[i]
            when (cj) {
                'e', 'E' -> {
                    // A second sign, decimal point or exponent marker throws at once; signs after
                    // the marker count as the exponent's sign.
                    if (expIndex >= 0) {
                        throw NumberFormatException("Multiple exponent markers")
                    }
                    expIndex = i
                }
                '+' -> when {
                    expIndex < 0 ->
                        if (sign) {
                            throw NumberFormatException("Multiple signs in number")
                        } else {
                            sign = true
                            start = i + 1
                        }
                    expSign -> throw NumberFormatException("Multiple signs in exponent")
                    else -> expSign = true
                }
                '-' -> when {
                    expIndex < 0 -> {
                        if (sign) {
                            throw NumberFormatException("Multiple signs in number")
                        }
                        sign = true
                        signum = -1
                        start = i + 1
                    }
                    expSign -> throw NumberFormatException("Multiple signs in exponent")
                    else -> expSign = true
                }
                '.' -> {
                    if (decimalIndex >= 0) {
                        throw NumberFormatException("Multiple decimal points")
                    }
                    decimalIndex = i
                }
                else -> if (decimalIndex >= 0 && expIndex == -1) {
                    ++decimalDigits
                }
            }
        }
        if (expIndex >= 0) {
            // The exponent text may carry its own sign, which toInt parses; an empty or
            // non-numeric exponent throws NumberFormatException, which parseDecimal rewraps.
            exp = String(cs, expIndex + 1, numberLen - expIndex - 1).toInt()
            val scale = decimalDigits - exp.toLong()
            // The scale is computed as a Long so that a huge exponent is reported as out of range
            // and does not wrap around.
            if (scale > Integer.MAX_VALUE || scale < Integer.MIN_VALUE) {
                throw NumberFormatException("Scale out of range: $scale while adjusting scale $decimalDigits to exponent $exp")
            }
            decimalDigits = scale.toInt()
        } else {
            // Without an exponent, expIndex is moved to the end so the digit ranges below can use
            // it as their end bound.
            expIndex = numberLen
        }
        val out = when {
            decimalIndex >= 0 -> {
                val left = toBigDecimalRange(start, decimalIndex - start, exp, scaleHint)
                val scale = expIndex - decimalIndex - 1
                val right = toBigDecimalRange(decimalIndex + 1, scale, exp - scale, scaleHint)
                left.add(right)
            }
            else -> toBigDecimalRange(start, expIndex - start, exp, scaleHint)
        }
        val result: BigDecimal = if (decimalDigits != 0) {
            // The parts are exact integers shifted by powers of ten, so setScale needs no rounding
            // and sets the result's scale to the fraction digits less the exponent.
            out.setScale(decimalDigits)
        } else {
            out
        }
        // The sign is applied last, because the digit ranges start after the sign character and
        // are built as positive values.
        return if (signum == -1) result.negate() else result
    }

    // Halves digit runs longer than scaleHint and builds each part separately.
    @Suppress("SpreadOperator")
    fun toBigDecimalRange(start: Int, available: Int, offset: Int, scaleHint: Int): BigDecimal {
        // The left half is shifted by the length of the right half plus the offset. For seven
        // digits with a hint of 3, "1234567" splits into 123 shifted 4 places, 45 shifted 2 places
        // and 67, which add up to the whole number.
        if (available > scaleHint) {
            val mid = available / 2
            val left = toBigDecimalRange(start, mid, offset + (available - mid), scaleHint)
            val right = toBigDecimalRange(start + mid, available - mid, offset, scaleHint)
            return left.add(right)
        }
        // An empty run, such as the integer part of ".5", counts as zero.
        if (available == 0) {
            return BigDecimal.ZERO
        }
        return BigDecimal(target as CharArray, start, available).movePointRight(offset)
    }
}
