/*
 * Picks one of several suspend lambda bodies by caseIndex. Indices 0 to 10 take the receiver given
 * to invoke and call e or d on it with a LayoutRepository key and source. Any other index turns
 * source into a small video thumbnail kept in a shared cache. invoke goes through create, which
 * copies source and a clamped case index into a fresh instance bound to the given continuation,
 * then runs invokeSuspend once.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.chat

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import app.ui3.ComponentDefaults
import u4.d
import u4.e
import kotlin.coroutines.Continuation
import fk.SuspendLambda
import kotlin.math.max

/**
 * Suspend lambda bodies: cases 0 to 10 write [source] into a string preference,
 * any other case loads a cached video thumbnail for [source].
 */
class MediaActionLambda(
    @JvmField val source: String?,
    @JvmField val caseIndex: Int,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    @JvmField var receiver: Any? = null

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // Any index below 0 or above 10 becomes 11, so every thumbnail case shares one value.
        val lambda = MediaActionLambda(
            source,
            if (caseIndex in 0..10) caseIndex else 11,
            completion as Continuation<Any?>,
        )
        lambda.receiver = value
        return lambda as Continuation<Unit>
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val lambda = create(p1, p2 as Continuation<*>) as MediaActionLambda
        // For cases 0 to 10, the result of invokeSuspend is dropped and Unit is returned. The
        // thumbnail case returns the bitmap, or null, as the lambda's result.
        if (caseIndex in 0..10) {
            lambda.invokeSuspend(Result.success(Unit))
            return Unit
        }
        return lambda.invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        if (caseIndex !in 0..10) {
            val uri = source!!
            return loadBitmap(uri)
        }
        // The cast throws ClassCastException if invoke was given a receiver of another type.
        val c = receiver as u4.a_2
        when (caseIndex) {
            0 -> { val obj = source; c.e(LayoutRepository.TEXT_KEY, obj) }
            1 -> { val obj = source; c.e(LayoutRepository.SELECTION_KEY, obj) }
            2 -> { val obj = source; c.e(LayoutRepository.OPTION_KEY, obj) }
            3 -> { val obj = source; c.e(LayoutRepository.CHOICE_KEY, obj) }
            4 -> {
                val text = source
                // Null, empty and whitespace-only text all take the d branch; for example, "  "
                // calls d, while " a " is passed to e unchanged.
                if (text?.isNotBlank() != true) {
                    c.d(LayoutRepository.NON_BLANK_TEXT_KEY)
                } else {
                    c.e(LayoutRepository.NON_BLANK_TEXT_KEY, text)
                }
            }
            5 -> {
                // Unlike case 4, a blank but non-null string still goes to e here.
                if (source != null) {
                    val obj = source; c.e(LayoutRepository.NULLABLE_TEXT_KEY, obj)
                } else {
                    c.d(LayoutRepository.NULLABLE_TEXT_KEY)
                }
            }
            6 -> { val obj = source; c.e(LayoutRepository.VALUE_KEY, obj) }
            7 -> { val obj = source; c.e(LayoutRepository.LABEL_KEY, obj) }
            8 -> { val obj = source; c.e(LayoutRepository.NAME_KEY, obj) }
            9 -> { val obj = source; c.e(LayoutRepository.MODE_KEY, obj) }
            else -> c.e(
                LayoutRepository.SCALE_MODE_KEY,
                when (source) { "Zoom" -> "Zoom"; "Stretch" -> "Stretch"; else -> "Fit" },
            )
        }
        return Unit
    }

    /** Returns the cached frame for [path], or grabs the first frame, caps it at 256 px and caches it. */
    private fun loadBitmap(path: String): Bitmap? {
        // The cache object doubles as the lock, and every get and put on it is wrapped in
        // synchronized.
        val cache = ComponentDefaults.DEFAULT_SIZE
        synchronized(cache) { cache.get(path) }?.let { return it }
        // An exception from setDataSource or getFrameAtTime, or a null frame, makes the method
        // return null without caching anything, so a failing path is tried again on the next call.
        val thumb: Bitmap = runCatching {
            val r = MediaMetadataRetriever()
            try {
                r.setDataSource(path, java.util.HashMap<String, String>())
                r.getFrameAtTime(0L, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
            } finally {
                // Release is wrapped so that a failure there cannot replace the grabbed frame or
                // an earlier exception.
                runCatching { r.release() }
            }
        }.getOrNull() ?: return null
        val bitmap = if (thumb.width <= 256 && thumb.height <= 256) {
            thumb
        } else {
            // The longer side is scaled to 256; for example, a 2048x1024 frame gets scale 0.125
            // and becomes 256x128.
            val scale = 256f / max(thumb.width, thumb.height)
            val w = (thumb.width * scale).toInt().coerceAtLeast(1)
            // coerceAtLeast keeps a very thin frame, such as 4096x1, at 256x1 rather than a zero
            // height.
            val h = (thumb.height * scale).toInt().coerceAtLeast(1)
            // createScaledBitmap may return the source itself, so thumb is recycled only when a
            // new bitmap was made.
            Bitmap.createScaledBitmap(thumb, w, h, true).also { if (it != thumb) thumb.recycle() }
        }
        // Two callers that miss the cache at the same time both decode the frame, and the later
        // put wins.
        synchronized(cache) { cache.put(path, bitmap) }
        return bitmap
    }
}
