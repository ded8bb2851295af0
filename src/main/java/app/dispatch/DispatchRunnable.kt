/*
 * Runs one of twenty-nine small tasks on the calling thread, picking the branch from kind, then
 * casting target and argument to the types that branch expects. Each branch is independent and
 * shares no state with the others beyond what target and argument carry, so one DispatchRunnable
 * instance always performs the same action each time it runs. The branches cover playback
 * sessions, playlist refreshes, an export state machine, surface swaps, future completion, cache
 * pruning and building a barcode scan result. Kinds 0 to 28 have their own branches, and every
 * other value, including negative ones, falls into the final WorkSession branch.
 */
package app.dispatch

import android.app.job.JobParameters
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.graphics.YuvImage
import android.net.Uri
import android.os.StrictMode
import android.util.Log
import android.util.LongSparseArray
import android.view.Surface
import android.view.ViewGroup
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.journeyapps.barcodescanner.CaptureActivity
import com.gallavex.belvirel.MainActivity
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.Callable
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Future
import app.activity.ActionTask
import app.activity.ActivityAction
import app.batch.BatchEntry
import app.cache.ItemCache
import app.callback.ResultCallback
import app.cast.CastManager
import app.channel.MessageChannel
import app.collect.FrozenList
import app.collect.FrozenListBuilder
import app.component.ComponentSet
import app.component.DeferredComponent
import app.concurrent.FutureHolder
import app.decode.BarcodeMetadataKey
import app.deferred.DeferredCallback
import app.engine.AnalyticsTask
import app.engine.CounterSnapshot
import app.engine.DimensionsEvent
import app.engine.PlayerComponent
import app.future.CancelledState
import app.future.ChainedFuture
import app.future.FutureBase
import app.future.PendingFuture
import app.hls.PlaylistLoadCallback
import app.hls.PlaylistTracker
import app.hls.PlaylistUrl
import app.hls.playlist.PlaylistBundle
import app.holder.Holder
import app.imageview.BitmapTarget
import app.inject.ComponentProvider
import app.media.ClippingSpec
import app.media.ItemInfo
import app.media.Outcome
import app.media.VideoDimensions
import app.media.util.Checks
import app.media.util.EventQueue
import app.media.util.MediaUtil
import app.media.util.ValueConsumer
import app.media.util.VideoSource
import app.merge.CacheMerger
import app.message.ChannelMessage
import app.misc.ListenerHolder
import app.player.EditedItem
import app.player.EventTask
import app.player.ExportSession
import app.player.ExportTracker
import app.player.ItemSequence
import app.player.Observer
import app.player.RefreshPagesContinuation
import app.player.TransformEvent
import app.playback.PeriodId
import app.playback.PlaybackHandler
import app.provider.ValueProvider
import app.render.OutputListener
import app.scan.ScanCallback
import app.scanner.ScanOutcome
import app.scanner.ScanSession
import app.session.PreacquiredSession
import app.snapshot.SnapshotListener
import app.player2.StreamProxyServer
import app.surface.TextureSurfaceOwner
import app.task.PrioritizedTask
import app.task.SettableTask
import app.text.TextHelpers
import app.update.PlaybackUpdate
import app.work.WorkRunner
import app.work.WorkSession

/**
 * Runs one of several small tasks, selected by [kind], on [target] with [argument].
 */
class DispatchRunnable(val kind: Int, val target: Any?, val argument: Any?) : Runnable {
    /**
     * The casts use as, so pairing a kind with a target or argument of the wrong type throws
     * ClassCastException before any side effect of that branch happens.
     */
    override fun run() {
        when (kind) {
            0 -> (target as Observer).setTypeface(argument as Typeface)
            1 -> {
                val s = target as PreacquiredSession
                val t = argument as ItemInfo
                // A session is acquired only while the manager has a nonzero prepareCount and this
                // session has not been released; otherwise the runnable does nothing.
                if (s.manager.prepareCount != 0 && !s.released) {
                    // The double-bang throws NullPointerException if the manager has no playback
                    // looper at this point.
                    val looper = s.manager.playbackLooper!!
                    s.session = s.manager.acquireSession(looper, s.eventDispatcher, t, false)
                    // Registering the session in preacquiredSessions lets the manager find it
                    // again after it has been acquired here.
                    s.manager.preacquiredSessions.add(s)
                }
            }
            2 -> {
                val s = target as ViewGroup
                s.endViewTransition(null)
                throw NullPointerException()
            }
            3 -> {
                val s = target as PlaylistLoadCallback
                val t = argument as PlaylistUrl
                val holder = s.trackerHolder
                val uri = t.uri
                ((holder.value as PlaylistTracker).owner.playlistBundles[uri] as PlaylistBundle).refresh(true)
            }
            4 -> {
                val s = target as ListenerHolder
                val t = argument as TransformEvent
                (s.queue as EventQueue).sendEvent(-1, EventTask(1, s, t))
            }
            5 -> {
                val s = target as RefreshPagesContinuation
                val t = argument as FrozenListBuilder
                val holder = s.holder
                // The builder's contents are built into a list, appended to the session source's
                // list builder, and the pending result is cleared before the state switch runs.
                val result = t.build()
                val d = holder.value as ExportSession
                val state = d.source
                (state.listBuilder as FrozenListBuilder).addAll(result)
                d.pendingResult = null
                // The export state moves forward one step per call: 1 goes to 2, 2 goes to 3, 3
                // goes to 4 and 5 goes to 6, while 6 marks the source status as 1 and advances,
                // and any other state just advances.
                when (d.state) {
                    2 -> {
                        d.tracker = null
                        d.state = 3
                        val startTimeMs = ExportTracker.startTimeMs
                        throw NullPointerException()
                    }
                    3 -> {
                        d.state = 4
                        throw NullPointerException()
                    }
                    5 -> {
                        d.state = 6
                        val composition = d.composition!!
                        val firstItem = ((composition.sequences as FrozenList)[0] as ItemSequence).items[0] as EditedItem
                        throw NullPointerException()
                    }
                    6 -> {
                        state.status = 1
                        ExportSession.advance(d)
                    }
                    // State 1 rebuilds the composition so that every item in every sequence is
                    // copied through its builder with the adjusted flag set.
                    1 -> {
                        d.state = 2
                        val composition = d.composition!!
                        val compositionBuilder = composition.buildUpon()
                        val sequences = composition.sequences as FrozenList
                        val rawItemBuilders = ArrayList<ItemSequence>()
                        for (sequence in sequences) {
                            val items = (sequence as ItemSequence).items
                            val itemBuilders = ArrayList<EditedItem>()

                            for (i3 in 0 until items.length) {
                                val item = items[i3] as EditedItem
                                val builder = item.toBuilder()
                                val entry = item.mediaItem
                                // Only the first item of each sequence has its clipping start adjusted
                                if (i3 == 0) {
                                    val clippingBuilder = entry.clipping.buildUpon()
                                    val startMs = entry.clipping.startMs
                                    // The start is offset by MediaUtil.toMicros(0L) and passed
                                    // through MediaUtil.toMillis, and checkArgument rejects a
                                    // negative result.
                                    val adjustedStartMs = MediaUtil.toMillis(MediaUtil.toMicros(0L) + startMs)
                                    Checks.checkArgument(adjustedStartMs >= 0L)
                                    clippingBuilder.startMs = adjustedStartMs
                                    val clipping = ClippingSpec(clippingBuilder)
                                    val newBuilder = entry.buildUpon()
                                    newBuilder.clipping = clipping.toConfig()
                                    builder.mediaItem = newBuilder.build()
                                }

                                // The flag is set for every item, not only the first one whose
                                // clipping was changed above.
                                builder.adjusted = true

                                val mediaEntry = builder.mediaItem
                                val adjusted = builder.adjusted
                                val muted = builder.muted
                                val durationUs = builder.durationUs
                                val frameRate = builder.frameRate
                                val effects = builder.effects

                                // The copy is assembled from the builder's individual fields
                                // rather than from a build call on the builder.
                                val extracted = EditedItem(mediaEntry, adjusted, muted, durationUs, frameRate, effects)
                                itemBuilders.add(extracted)
                            }

                            val extracted = Holder(itemBuilders)
                            rawItemBuilders.add(ItemSequence(extracted))
                        }

                        // An empty composition with no sequences fails this check, so the rebuilt
                        // composition always holds at least one sequence.
                        Checks.checkCondition("The composition must contain at least one EditedMediaItemSequence.", !rawItemBuilders.isEmpty())

                        compositionBuilder.sequences = FrozenList.copyOf(rawItemBuilders)

                        d.composition = compositionBuilder.build()

                        // The tracker must be present and at stage 1; checkState fails otherwise,
                        // and on success it moves to stage 2.
                        val extracted = d.tracker!!
                        Checks.checkState(extracted.stage == 1)

                        extracted.stage = 2
                        throw NullPointerException()
                    }
                    else -> {
                        ExportSession.advance(d)
                    }
                }
            }
            6 -> {
                val s = target as MainActivity
                val t = argument as ActivityAction
                // The action is not run directly but posted to the activity's task queue as an
                // ActionTask bound to this activity.
                s.taskQueue.post(ActionTask(t, s))
            }
            7 -> {
                val s = target as PlaylistBundle
                val t = argument as Uri?
                s.loadPending = false
                s.load(t)
            }
            8 -> BitmapTarget.deliver(target as BitmapTarget, argument as Bitmap)
            9 -> {
                val s = target as ValueProvider
                val t = argument as ResultCallback
                try {
                    // onSuccess is inside the try, so an exception thrown by the callback itself
                    // is also routed to onFailure, along with any thrown by compute.
                    t.onSuccess(s.compute())
                } catch (e: Exception) {
                    t.onFailure(e)
                }
            }
            10 -> {
                val s = target as CastManager
                val t = argument as Exception
                // Only the error message changes in the copied state. For an exception whose
                // message is null, the text becomes "Cast failed: null".
                s.updateState(s.currentState().copy(errorMessage = "Cast failed: " + t.message))
            }
            11 -> (target as ValueConsumer<Any?>).accept(argument)
            12 -> (target as PlaybackHandler).handleUpdate(argument as PlaybackUpdate)
            13 -> {
                val s = target as StreamProxyServer
                val t = argument as String
                // The session is dropped first; cache cleanup happens only if a key was mapped to
                // this session id.
                s.sessions.remove(t)
                val key = s.sessionKeys.remove(t) as String?
                if (key != null) {
                    s.keyEntries.remove(key)
                    val iterator = s.cache.keys.iterator()
                    while (iterator.hasNext()) {
                        val key2 = iterator.next()
                        // Matching uses the key plus a colon, so for key "abc" entries "abc:0" and
                        // "abc:seg" are removed but "abcd:0" is kept.
                        if (TextHelpers.startsWith(key2, key + ":")) {
                            // Removal goes through the iterator, which is the way to delete
                            // entries from the key set while iterating over it.
                            iterator.remove()
                        }
                    }
                }
            }
            14 -> {
                val s = target as OutputListener
                val t = argument as VideoDimensions
                val player = s.component
                val sdkInt = MediaUtil.sdkInt
                val controller = player.core
                // The dimensions are stored on the core before the event with code 25 is sent, so
                // listeners that read the core see the new values.
                controller.videoDimensions = t
                controller.listeners.sendEvent(25, DimensionsEvent(t))
            }
            15 -> {
                val s = target as OutputListener
                val t = argument as CounterSnapshot
                // Entering and leaving the snapshot's monitor makes this thread wait for any
                // thread currently holding that lock before the snapshot is dispatched.
                synchronized (t) {
                }
                val player = s.component
                val sdkInt = MediaUtil.sdkInt
                val state = player.core.analytics
                // The event context is created for the period queue's current reading period, and
                // the analytics task is dispatched under that context with code 1020.
                val index = state.createEventContext(state.periodQueue.readingPeriod as PeriodId)
                state.dispatch(index, 1020, AnalyticsTask(index, t, 4))
            }
            16 -> {
                val s = target as DeferredComponent
                val t = argument as ComponentProvider
                // provide may succeed only once: the delegate must still be the EMPTY sentinel,
                // otherwise IllegalStateException is thrown.
                if (s.delegate !== DeferredComponent.EMPTY) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                var n: DeferredCallback? = null
                // Taking the pending callback, clearing it and installing the delegate happen
                // under one lock, so a thread that synchronizes on the component sees either the
                // old callback or the new delegate, never a mix of the two.
                synchronized (s) {
                    n = s.pendingCallback
                    s.pendingCallback = null
                    s.delegate = t
                }
                // If no callback was pending, the double-bang throws NullPointerException.
                n!!
            }
            17 -> {
                val s = target as ComponentSet
                val t = argument as ComponentProvider
                synchronized (s) {
                    // While values is still null, providers are queued in pendingProviders; once
                    // values exists, the provider is resolved immediately with get.
                    if (s.values == null) {
                        s.pendingProviders.add(t)
                    } else {
                        s.values.add(t.get())
                    }
                }
            }
            18 -> {
                val s = target as TextureSurfaceOwner
                val t = argument as SurfaceTexture
                val previousTexture = s.surfaceTexture
                val previousSurface = s.surface
                // The new Surface is created and installed on every component before the old
                // texture and surface are released, so components are switched away from the old
                // surface before it goes away.
                val newSurface = Surface(t)
                s.surfaceTexture = t
                s.surface = newSurface
                // Iterating a CopyOnWriteArrayList walks a snapshot, so components added or
                // removed during the loop do not disturb it.
                for (component in s.components as CopyOnWriteArrayList<PlayerComponent>) {
                    component.core.setVideoSurface(newSurface)
                }
                // On the first swap both previous values are null and nothing is released.
                previousTexture?.release()
                previousSurface?.release()
            }
            19 -> {
                val s = target as PrioritizedTask
                val t = argument as Runnable
                // The priority and StrictMode policy apply to the current thread and stay in
                // effect after the wrapped runnable returns.
                android.os.Process.setThreadPriority(s.priority)
                val threadPolicy = s.threadPolicy
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy)
                }
                t.run()
            }
            20 -> {
                val s = target as Callable<*>
                val t = argument as FutureHolder
                val future = t.future as SettableTask
                try {
                    // Any Exception from call is stored in the future with setException instead of
                    // escaping run.
                    future.set(s.call())
                } catch (e: Exception) {
                    future.setException(e)
                }
            }
            21 -> {
                val receiver = target as JobInfoSchedulerService
                val jobParameters = argument as JobParameters
                val isReschedulingRequired = JobInfoSchedulerService.r
                // Passing false to jobFinished tells the scheduler not to reschedule this job.
                receiver.jobFinished(jobParameters, false)
            }
            22 -> (target as MessageChannel).deliver(argument as ChannelMessage)
            23 -> {
                val videoSource = target as VideoSource
                (argument as SnapshotListener).onSnapshot(videoSource.snapshot())
            }
            24 -> {
                val receiver: FutureBase = target as ChainedFuture
                val future: Future<*> = argument as PendingFuture<*>
                // This propagates cancellation: if the chained future is already cancelled, the
                // pending future is cancelled too, with false so a running task is not
                // interrupted.
                if (receiver.state is CancelledState) {
                    future.cancel(false)
                }
            }
            25 -> {
                // Builds the scan result intent for the capture activity and, if the session asks
                // for it, also saves the frame as a JPEG file in the cache directory.
                val s = target as ScanCallback
                val t = argument as ScanOutcome
                val result = t.result
                val session = s.session as ScanSession
                val activity: CaptureActivity = session.activity
                var barcodeImagePath: String? = null
                if (session.returnImage) {
                    val source = t.frame
                    val plane = source.image
                    val rotation = source.rotation
                    val width = plane.width
                    val height = plane.height
                    val rect = Rect(0, 0, width, height)
                    val yuvImage = YuvImage(plane.data, source.imageFormat, plane.width, plane.height, null)
                    val output = ByteArrayOutputStream()
                    // The whole frame is compressed to JPEG at quality 90, then decoded with
                    // inSampleSize 2, which halves each dimension, so a 1280 by 720 frame becomes
                    // a 640 by 360 bitmap.
                    yuvImage.compressToJpeg(rect, 90, output)
                    val jpegBytes = output.toByteArray()
                    val sampleSizeOptions = BitmapFactory.Options()
                    sampleSizeOptions.inSampleSize = 2
                    val bitmap = BitmapFactory.decodeByteArray(jpegBytes, 0, jpegBytes.size, sampleSizeOptions)

                    var rotatedBitmap = bitmap

                    // A rotation of 90 swaps the bitmap's dimensions, turning 640 by 360 into 360
                    // by 640; a rotation of 0 keeps the decoded bitmap as it is.
                    if (rotation != 0) {
                        val matrix = Matrix()
                        matrix.postRotate(rotation.toFloat())
                        rotatedBitmap = Bitmap.createBitmap(rotatedBitmap, 0, 0, rotatedBitmap.width, rotatedBitmap.height, matrix, false)
                    }

                    try {
                        // If creating or writing the temp file throws IOException, the failure is
                        // only logged and barcodeImagePath stays null, so the intent gets no image
                        // path extra.
                        val file = File.createTempFile("barcodeimage", ".jpg", activity.cacheDir)
                        val fileStream = FileOutputStream(file)
                        rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileStream)
                        fileStream.close()
                        barcodeImagePath = file.absolutePath
                    } catch (e: IOException) {
                        Log.w("j", "Unable to create temporary file and store bitmap! $e")
                    }
                }

                val intent = Intent("com.google.zxing.client.android.SCAN")
                intent.addFlags(524288)
                intent.putExtra("SCAN_RESULT", result.text)
                intent.putExtra("SCAN_RESULT_FORMAT", result.format.toString())
                val rawBytes = result.rawBytes
                // Raw bytes are attached only when present and non-empty.
                if (rawBytes != null && rawBytes.isNotEmpty()) {
                    intent.putExtra("SCAN_RESULT_BYTES", rawBytes)
                }
                val metadata = result.metadata
                if (metadata != null) {
                    if (metadata.containsKey(BarcodeMetadataKey.UPC_EAN_EXTENSION)) {
                        intent.putExtra("SCAN_RESULT_UPC_EAN_EXTENSION", metadata[BarcodeMetadataKey.UPC_EAN_EXTENSION]!!.toString())
                    }
                    // Each metadata value is read separately, and an extra is added only for keys
                    // whose value is present.
                    val orientation = metadata[BarcodeMetadataKey.ORIENTATION] as Number?
                    if (orientation != null) {
                        intent.putExtra("SCAN_RESULT_ORIENTATION", orientation.toInt())
                    }
                    val ec = metadata[BarcodeMetadataKey.ERROR_CORRECTION_LEVEL] as String?
                    if (ec != null) {
                        intent.putExtra("SCAN_RESULT_ERROR_CORRECTION_LEVEL", ec)
                    }
                    val byteSegments = metadata[BarcodeMetadataKey.BYTE_SEGMENTS] as Iterable<ByteArray>?
                    if (byteSegments != null) {
                        var index = 0
                        for (segment in byteSegments) {
                            // Segments are numbered from zero in iteration order, giving
                            // SCAN_RESULT_BYTE_SEGMENTS_0, SCAN_RESULT_BYTE_SEGMENTS_1 and so on.
                            intent.putExtra("SCAN_RESULT_BYTE_SEGMENTS_$index", segment)
                            index++
                        }
                    }
                }
                if (barcodeImagePath != null) {
                    intent.putExtra("SCAN_RESULT_IMAGE_PATH", barcodeImagePath)
                }
                // Result code -1 is Activity.RESULT_OK; the result is set on the activity before
                // the scan session is closed.
                activity.setResult(-1, intent)
                session.close()
            }
            26 -> CacheMerger.merge(target as ItemCache, argument as LongSparseArray<*>)
            27 -> {
                val s = target as WorkRunner
                val t = argument as Exception
                // The exception is wrapped as a failure Outcome rather than rethrown.
                s.callback.onResult(Outcome.failure(t))
            }
            28 -> {
                val s = target as WorkSession
                val t = argument as BatchEntry
                val task = s.callback
                val value = t.index
                // The completion callback is called once for each batch entry delivered here.
                task.onCompleted()
            }
            else -> {
                val s = target as WorkSession
                val t = argument as InterruptedException
                s.callback.onResult(Outcome.failure(t))
            }
        }
    }
}
