/*
 * Wraps many small deferred actions in one Runnable. kind picks the branch in run, and payload is
 * cast to the type that branch expects, so a kind paired with the wrong payload fails with a
 * ClassCastException when run. The branches act on unrelated objects, including surface release,
 * layout and semantics checks, content-capture change detection, emoji font loading, backup import
 * and activity recreation. Kind 12 routes to deliverMessage. Any kind outside 0 to 16 runs the
 * elapsed-time check.
 */
package app.worker

import app.player.MultiTaskAdapter
import app.adapters.ResultHolder
import app.analytics.AnimeCardPart
import app.analytics.AnimeDetailsViewModel
import app.backup.BackupImporter
import app.navigation2.JsonFileFilter
import app.callbacks.CallbackAdapter
import app.capture.CaptureEvent
import app.capture.CaptureEventType
import app.capture.Timer
import app.chat.ComponentContext
import app.compose.Placeholder
import app.emoji.VideoFrame
import app.files.FileResultHandler
import app.fontdata.FontMetadata
import app.logging.PlayerLog
import app.media.DelegateTask
import app.bridge.DelegatingAdapter
import app.media.EventHandler
import app.media.Unit2
import app.metadata.MetadataReader
import app.player.DeliveryException
import app.player.PendingMessage
import app.player.PlaybackLoop
import app.posting.PostRunnable
import app.recreate.Brushes
import app.recreate.ContextElements
import app.refresh.ArrayHolder
import app.scanner.TransformHelpers
import app.selection.ChatTokenPart
import app.session.RetryLogger
import app.chat.SortComparator
import app.stats.ElapsedTimeTracker
import app.stats.RefreshTarget
import app.support.CommonUtils
import app.tasks.TaskSourceImpl
import app.tracing.TraceNames
import app.typeface.TypefaceFactory
import app.video.VideoRenderer
import app.wrapper.TaggedHolder

import android.app.Activity
import android.os.Build
import android.os.Trace
import com.journeyapps.barcodescanner.BarcodeView
import com.gallavex.belvirel.CrashActivity
import java.io.File

class DispatchTask(
    @JvmField val kind: Int,
    @JvmField val payload: Any,
) : Runnable {

    /**
     * The loop argument is not stored; only the message is kept, with kind 12, which routes run to
     * deliverMessage.
     */
    constructor(loop: PlaybackLoop, message: PendingMessage) : this(12, message)

    override fun run() {
        when(kind) {
            // Each run lowers the request's pending count by one.
            0 -> (payload as PackRequest).pendingCount--
            1 -> (payload as VideoRenderer).run {
                val currentSurface = surface
                // Listeners are detached only when a surface exists, and before the surface and
                // texture are released. Both references are then nulled, so a later run only makes
                // null-safe calls.
                if (currentSurface != null) {
                    for (listener in listeners) {
                        listener.component.setSurface(null)
                    }
                }
                surfaceTexture?.release()
                currentSurface?.release()
                surfaceTexture = null
                surface = null
            }
            2 -> (payload as ComponentContext).let { context ->
                (context.source as TaskSourceImpl).subscribe(MultiTaskAdapter(23, context))
            }
            3 -> (payload as ChatTokenPart).actionMode?.finish()
            4 -> TransformHelpers.update((payload as TaggedHolder).view as BarcodeView)
            // Layout runs before the semantics check, and each step sits in its own trace section
            // that is closed in finally. semanticsCheckScheduled is reset only when both steps
            // return normally.
            5 -> (payload as Placeholder).run {
                Trace.beginSection("measureAndLayout")
                try {
                    layoutOwner.measureAndLayout(true)
                } finally {
                    Trace.endSection()
                }
                Trace.beginSection("checkForSemanticsChanges")
                try {
                    checkForSemanticsChanges()
                } finally {
                    Trace.endSection()
                }
                semanticsCheckScheduled = false
            }
            6 -> (payload as ArrayHolder).refresher.run {
                // The flag is cleared before refresh is called, so it is already false while
                // refresh runs.
                pending = false
                refresh()
            }
            7 -> (payload as Timer).run {
                // When capture is disabled, nothing happens and checkPending stays as it was.
                val enabled = isEnabled()
                val ownerView = view
                if (enabled) {
                    Trace.beginSection("ContentCapture:changeChecker")
                    try {
                        ownerView.measureAndLayout(true)
                        val previous = previousNodes
                        val keys = previous.keys
                        val metadata = previous.metadata
                        // Words 0 through size - 2 of metadata are scanned; with fewer than two
                        // words the loop is skipped.
                        val lastGroup = metadata.size - 2
                        // Walk the occupied slots of the previous node map and report ids that are gone.
                        if (lastGroup >= 0) {
                            var group = 0
                            while (true) {
                                var word = metadata[group]
                                // The test is false only when every byte of the word has its high
                                // bit set and its low bit clear; only such words are skipped
                                // whole.
                                if (((word.inv() shl 7) and word and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                    // For every word before lastGroup, (group - lastGroup).inv()
                                    // is non-negative and count is 8. For lastGroup itself, the
                                    // expression is -1, ushr 31 gives 1 and count is 7. Example:
                                    // with lastGroup 2, words 0 and 1 scan 8 bytes and word 2
                                    // scans 7.
                                    val count = 8 - ((group - lastGroup).inv() ushr 31)
                                    for (slot in 0 until count) {
                                        // Only bytes with the high bit clear are read as occupied
                                        // slots; the key sits at index group*8 + slot, and the
                                        // word is shifted right 8 bits to expose the next byte.
                                        if ((word and 0xffL) < 128L) {
                                            val id = keys[(group shl 3) + slot]
                                            // One disappear event and one signal are queued for
                                            // each previous id missing from the current nodes.
                                            if (!currentNodes().containsKey(id)) {
                                                events.add(CaptureEvent(id, eventTime, CaptureEventType.VIEW_DISAPPEAR, null))
                                                changeSignal.offer(Unit)
                                            }
                                        }
                                        word = word shr 8
                                    }
                                    if (count != 8) {
                                        break
                                    }
                                }
                                if (group == lastGroup) {
                                    break
                                }
                                group++
                            }
                        }
                        // Appear events are sent after the disappear scan; snapshots are then
                        // replaced with the current nodes and the events flushed. checkPending is
                        // reset only if all of this completes without throwing.
                        Trace.beginSection("ContentCapture:sendAppearEvents")
                        try {
                            sendAppearEvents(ownerView.semanticsOwner.rootNode(), rootSnapshot)
                        } finally {
                            Trace.endSection()
                        }
                        updateSnapshots(currentNodes())
                        flushEvents()
                        checkPending = false
                    } finally {
                        Trace.endSection()
                    }
                }
            }
            8 -> (payload as VideoFrame).run {
                synchronized(lock) {
                    // Returns without loading or cleanup when no callback is registered.
                    if (callback == null) return
                }
                try {
                    val fontInfo = fetchFontInfo()
                    val resultCode = fontInfo.resultCode
                    if (resultCode == 2) {
                        synchronized(lock) {}
                    }
                    // Any non-zero result code, 2 included, ends in the catch below, which reports
                    // the failure to the callback.
                    if (resultCode != 0) {
                        throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
                    }
                    // Each endSection in a finally matches one beginSection, so the trace stack
                    // stays balanced whether typeface creation, file mapping or metadata reading
                    // fails.
                    val metadata = try {
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        Trace.beginSection(TraceNames.sectionName("TypefaceCompat.createFromFontInfo"))
                        val typeface = try {
                            TypefaceFactory.impl.createFromFontInfo(context, arrayOf(fontInfo), 0)
                        } finally {
                            Trace.endSection()
                        }
                        val buffer = CommonUtils.mapFile(context, fontInfo.uri)
                        // A missing mapped buffer or a null typeface both take the failure path.
                        if (buffer == null || typeface == null) {
                            throw RuntimeException("Unable to open file.")
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create")
                            FontMetadata(typeface, MetadataReader.read(buffer))
                        } finally {
                            Trace.endSection()
                        }
                    } finally {
                        Trace.endSection()
                    }
                    // callback is read under the lock in both outcomes and may be null by then, in
                    // which case nothing is reported; cleanup runs either way.
                    synchronized(lock) {
                        callback?.onLoaded(metadata)
                    }
                    cleanup()
                    return
                } catch (e: Throwable) {
                    synchronized(lock) {
                        callback?.onFailed(e)
                    }
                    cleanup()
                }
            }
            9 -> (payload as RetryLogger).retry()
            10 -> payload.let { it as DelegatingAdapter }.let { adapter ->
                (adapter.handler as EventHandler).enqueue(DelegateTask(adapter, 6), true)
            }
            11 -> payload.let { it as ResultHolder }.let { holder ->
                (holder.owner as Unit2).dispatcher.dispatch(holder.value)
            }
            12 -> deliverMessage()
            13 -> (payload as CrashActivity).run {
                retryButton?.text = "Failed — tap to retry"
                retryButton?.isEnabled = true
            }
            14 -> {
                // listFiles returns null when the path is not a readable directory, and then
                // nothing happens.
                val files = (payload as File).listFiles(JsonFileFilter())
                if (files != null) {
                    // Files are handled in the order set by SortComparator(21). A file that can't
                    // be read is skipped with no result. A file that fails to parse reports false
                    // at once. A parsed document reports through the restore task's completion
                    // listener.
                    for (file in files.sortedWith(SortComparator(21))) {
                        val jsonString = runCatching { file.readText() }.getOrNull() ?: continue
                        val onResult = FileResultHandler(4, file)
                        val document = try {
                            BackupImporter.parse(jsonString)
                        } catch (e: Exception) {
                            onResult.invoke(false)
                            continue
                        }
                        BackupImporter.importer.restore(document).addOnCompleteListener(CallbackAdapter(6, onResult))
                    }
                }
            }
            // Nothing happens if the activity is already finishing. From API 28 on, a plain
            // recreate is used; older versions try a reflective relaunch and fall back to recreate
            // when a needed field or method is missing or any step throws.
            15 -> (payload as Activity).run {
                if (!isFinishing) {
                    val handler  = Brushes.handler
                    val method   = Brushes.relaunchMethod
                    val sdk      = Build.VERSION.SDK_INT

                    // On API 26 and 27, the relaunch goes through the reflective method, which
                    // must then be present.
                    val usedSelf = sdk == Build.VERSION_CODES.O ||
                            sdk == Build.VERSION_CODES.O_MR1

                    if (sdk >= Build.VERSION_CODES.P) {
                        recreate()
                    } else {
                        if ((!usedSelf || method != null) && (Brushes.stopMethod != null || Brushes.legacyStopMethod != null)) {
                            try {
                                val cookie = Brushes.cookieField.get(this)
                                val token  = if (cookie != null) Brushes.tokenField.get(this) else null
                                if (cookie != null && token != null) {
                                    val app    = application
                                    val cb     = ContextElements(this)
                                    // The callback is registered and a post queued before the
                                    // relaunch; the second post, carrying the application and the
                                    // callback, is queued in finally whether or not the relaunch
                                    // throws.
                                    app.registerActivityLifecycleCallbacks(cb)
                                    handler.post(PostRunnable(25, cb, cookie))
                                    try {
                                        if (usedSelf) {
                                            method!!.invoke(
                                                token, cookie, null, null,
                                                0, false, null, null,
                                                false, false
                                            )
                                        } else {
                                            recreate()
                                        }
                                    } finally {
                                        handler.post(PostRunnable(26, app, cb))
                                    }
                                    // Returning here skips the fallback. If invoke or recreate
                                    // throws instead, the outer catch is reached and recreate at
                                    // the end is called.
                                    return
                                }
                            } catch (e: Throwable) {
                                // Any failure falls back to a plain recreate below.
                            }
                        }
                        recreate()
                    }
                }
            }
            16 -> (payload as AnimeDetailsViewModel).run {
                sendEvent(createEventTime(), 1028, AnimeCardPart(28))
                listeners.release()
            }
            else -> (payload as ElapsedTimeTracker).run {
                // Once elapsedTime reaches 300000, the target is flagged and the counter restarts
                // from 0. Example: 299999 does nothing, while 300000 flags it.
                if (elapsedTime >= 300000L) {
                    (parent.target as RefreshTarget).needsRefresh = true
                    elapsedTime = 0L
                }
            }
        }
    }

    /**
     * The message is marked processed in finally, even when handleMessage throws. A
     * DeliveryException is logged and rethrown wrapped in a RuntimeException, while any other
     * exception propagates unchanged.
     */
    private fun deliverMessage() {
        val message = payload as PendingMessage

        try {
            synchronized(message) {
            }
            try {
                message.target.handleMessage(message.type, message.content)
            } finally {
                message.markProcessed(true)
            }
        } catch (deliveryException: DeliveryException) {
            PlayerLog.error("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", deliveryException)
            throw RuntimeException(deliveryException)
        }
    }
}
