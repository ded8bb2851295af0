/*
 * Adapts one object to many single-method callback interfaces, with the integer type code picking
 * the behaviour in the methods that branch on it and the target object supplying the data each
 * branch acts on. Most methods just cast target to the type they expect and hand off to it. The
 * larger paths are three database jobs, each run inside one transaction, and a gzip-compressed
 * JSON POST that turns the HTTP outcome into a result of status code, optional redirect URL and a
 * parsed value. Nothing is shared between calls except target itself and the static s1.k.h list,
 * which is guarded by a lock.
 */
package app.player

import android.content.Intent
import android.media.MediaCodecInfo
import android.util.Log
import android.view.View
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.concurrent.ScheduledFuture
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import kotlin.jvm.functions.Function2
import n5.e2_2
import n5.h2_2
import n5.z1_2

/**
 * The type code and target must be paired as each method expects. A method casts target when it is
 * called, so a wrong pairing fails then with ClassCastException, not at construction.
 */
class MultiTaskAdapter(
    @JvmField val type: Int,
    @JvmField val target: Any?
) : FontFamilyRequest,
    q5.n_2,
    q5.g_2,
    g.b_2,
    e6.w_2,
    cd.c_2,
    k6.l_2,
    j4.o_2,
    rb.b_2,
    p6.g_2,
    r5.p_2,
    w5.a1 {

    /**
     * The third argument is dropped, so this builds the same adapter as the two-argument
     * constructor.
     */
    constructor(type: Int, target: Any?, @Suppress("UNUSED_PARAMETER") extra: Any?) : this(type, target)

    override fun a(h2: h2_2) {
        val owner = target as w5.n0_2
        owner.s.listener.a(h2)
    }

    /**
     * Type 3 hands the item to a handler, type 16 records a cue on output, and every other type
     * passes the cue to an ed.l0_2.
     */
    override fun accept(o: Any?) {
        when (type) {
            3 -> {
                val handler = target as ItemHandler
                handler.handle(o as HandledItem)
            }
            16 -> {
                val output = target as m7.h
                val cue = o as m7.a_2
                val entry = m7.g_2(cue.b, k7.i_2.s(cue.a, cue.c))
                // The entry is stored in output.c before the threshold check, so it is kept even
                // when it is not forwarded; with j = 5000 and cue.b = 4000 it is added but
                // output.b is not called.
                output.c.add(entry)

                // Forward only when no threshold time is set or the entry is not before it
                if (output.j != -9223372036854775807L && cue.b < output.j)
                    return

                output.b(entry)
            }
            else -> {
                (target as ed.l0_2).a(o as m7.a_2)
            }
        }
    }

    /**
     * Type 8 passes the Intent on, type 9 calls d(null), and the rest cancel the future with
     * false, so a task that is already running is not interrupted.
     */
    override fun y(task: cd.h) {
        when(type) {
            8 -> fe.g0_2.b(target as Intent)
            9 -> (target as fe.i0_2).b.d(null)
            else -> (target as ScheduledFuture<*>).cancel(false)
        }
    }

    override fun f(o: Any?): Int {
        return when(type) {
            else -> {
                (target as n5.q_2).let { player ->
                    o as e6.o_2
                    // The result is 1 only when o.b matches player.n or e6.x_2.b(player) and
                    // o.c(player, false) is true; because && short-circuits, c is not called when
                    // there is no match.
                    val shouldSkipCurrent = o.b == player.n || o.b == e6.x_2.b(player)
                    if (shouldSkipCurrent && o.c(player, false))
                        1 else 0
                }
            }
        }
    }

    override fun b(codecInfo: MediaCodecInfo): Int {
        return when(type) {
            else -> {
                val mimeType = target as String
                @Suppress("UNUSED_VARIABLE")
                val defaults = CodecDefaults.defaults
                // A codec scores 0 when its encoder supports bitrate mode 1 (BITRATE_MODE_VBR) for
                // this MIME type and Int.MAX_VALUE otherwise; getCapabilitiesForType throws
                // IllegalArgumentException if the codec lacks the type.
                if (codecInfo.getCapabilitiesForType(mimeType).encoderCapabilities.isBitrateModeSupported(1))
                    0
                else Int.MAX_VALUE
            }
        }
    }

    fun l(input: up.e_2): org.mozilla.javascript.m0_2 {
        return (target as m8.d1_2).e0(input)
    }

    override fun e(time: Long): Long {
        return when(type) {
            else -> {
                val target = target as p6.u_2
                // time is multiplied by e before the division by 1,000,000, so the product must
                // fit in a Long; with time 2,500,000 and e 44,100 the result is 110,250.
                val ltmi = time * target.e / 1000000L

                // The scaled value is passed with the bounds 0 and j - 1, so j must be at least 1
                // for the range to be non-empty.
                q5.a0_2.j(ltmi, 0L, target.j - 1L)
            }
        }
    }

    override fun d(time: Long, outputBuffer: q5.t_2) {
        when(type) {
            else -> {
                @Suppress("UNCHECKED_CAST")
                p6.b_2.d(time, outputBuffer, (target as fi.c_2).t as Array<p6.i0_2>)
            }
        }
    }

    override fun g(groupIndex: Int, group: z1_2, levels: IntArray): ed.i1_2<*> {
        val parameters = target as k6.i_2
        val builder = ed.n0_2.t()
        // One element is built per track from 0 until group.a, so levels needs at least group.a
        // entries or indexing throws.
        for (trackIndex in 0 until group.a) {
            builder.a(k6.f(groupIndex, group, trackIndex, parameters, levels[trackIndex]))
        }
        return builder.g()
    }

    /**
     * Type 20 reads dropped-event counts, 21 purges old events, 22 clears the dropped log and
     * stamps the upload time, and the rest pass pending items on.
     */
    override fun h(): Any? {
        return when(type) {
            20 -> {
                val store = target as qb.c_2 as qb.i_2
                @Suppress("UNUSED_VARIABLE")
                val staticDefault = mb.a_2.e
                // These builder fields are set before fe.o_2 hands the builder to the row callback
                // along with the map.
                val metricsBuilder = fe.w_2(14)
                metricsBuilder.t_3 = null
                metricsBuilder.u = ArrayList<Any?>()
                metricsBuilder.v = null
                metricsBuilder.s = ""
                val droppedBySource = HashMap<Any?, Any?>()
                val writableDatabase = store.d()
                // setTransactionSuccessful is reached only when the query finishes, so if it
                // throws, endTransaction in finally rolls the transaction back.
                writableDatabase.beginTransaction()
                try {
                    val query = writableDatabase.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped", arrayOf<String>())
                    val element = qb.i_2.q(query, fe.o_2(5, store, droppedBySource, metricsBuilder)) as mb.a_2
                    writableDatabase.setTransactionSuccessful()
                    element
                } finally {
                    writableDatabase.endTransaction()
                }
            }
            21 -> {
                val store = target as qb.d_2 as qb.i_2
                // With s.g() = 1,000,000 and u.d = 600,000 the cutoff is 400,000, and only rows
                // with timestamp_ms below it are counted and deleted.
                val cutoff = store.s.g() - store.u.d
                val writableDatabase = store.d()
                writableDatabase.beginTransaction()
                try {
                    val string = cutoff.toString()
                    val strArr = arrayOf(string)
                    // The count and the delete reuse the same strArr inside one transaction, so
                    // the events counted per transport under MESSAGE_TOO_OLD are the rows that get
                    // deleted.
                    val rawQuery = writableDatabase.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name", strArr)
                    try {
                        while (rawQuery.moveToNext()) {
                            val count = rawQuery.getInt(0)
                            val transportName = rawQuery.getString(1)
                            store.k(count, mb.c_2.MESSAGE_TOO_OLD, transportName)
                        }
                    } finally {
                        rawQuery.close()
                    }
                    val delete = writableDatabase.delete("events", "timestamp_ms < ?", strArr)
                    writableDatabase.setTransactionSuccessful()
                    // The branch returns how many rows delete removed.
                    delete
                } finally {
                    writableDatabase.endTransaction()
                }
            }
            22 -> {
                val store = (target as pb.h).i as qb.c_2 as qb.i_2
                val writableDatabase = store.d()
                writableDatabase.beginTransaction()
                try {
                    writableDatabase.compileStatement("DELETE FROM log_event_dropped").execute()
                    // The current time is joined into the SQL text, and both statements commit or
                    // roll back together.
                    writableDatabase.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.s.g()).execute()
                    writableDatabase.setTransactionSuccessful()
                } finally {
                    writableDatabase.endTransaction()
                }
                null
            }
            else -> {
                val holder = target as fe.w_2
                @Suppress("UNCHECKED_CAST")
                val pending = (holder.t_3 as qb.d_2 as qb.i_2).h(j6.b_2(25)) as Iterable<jb.i_2>
                pending.forEach { item ->
                    (holder.u as android.support.v4.media.session.n_2).I(item, 1, false)
                }
                null
            }
        }
    }

    override fun invoke(o: Any?) {
        when(type) {
            1 -> {
                val target = target as am.g_2
                o as eh.a_2
                val controlButtons = target.r as SequenceGroup
                val f0 = (controlButtons.sequences as ed.n0_2).get(0) as ItemSequence
                @Suppress("UNUSED_VARIABLE")
                val f1 = f0.items.get(0) as SequenceItem
            }
            2 -> {
                val target = target as FileTransfer
                val event = o as eh.a_2
                // tracker.g() runs before the file is checked, so it runs even when the copy
                // fails.
                target.tracker.g()
                val completion = event.c
                val formatFile = fun(file: File): Boolean {
                    // S is called only for a file that exists and is non-empty; in every other
                    // case the result is false.
                    if (file.exists() && file.length() > 0L) {
                        val p = file.absolutePath
                        return eh.t0_2.S(p, event.b)
                    }
                    return false
                }
                val copiedResult = formatFile(event.a)
                // The source file is deleted whether S succeeded or not.
                event.a.delete()
                // The continuation is resumed only when w() returns true; otherwise the result is
                // dropped.
                if (completion.w())
                    completion.resumeWith(Result.success(copiedResult))
            }
            28 -> {
                val tracks = target as e2_2
                (o as n5.y0).y(tracks)
            }
            else -> {
                (o as n5.y0).H(target as p5.c_2)
            }
        }
    }

    fun k() {
        val observer = target as Function2<*, *, *>
        // s1.k.h is replaced under the lock on s1.k.c, so any code that reads or swaps the list
        // must hold the same lock to avoid losing an update.
        synchronized(s1.k.c) {
            s1.k.h = zj.n_2.Z(
                s1.k.h as List<*>,
                observer
            )
        }
    }

    override fun c(o: Any?) {
        ((target as g1.z0_2<Any?>).value as ok.k).invoke(o)
    }

    override fun i(view: View, windowInsets: j4.q1_2): j4.q1_2 {
        val padding = target as m4.g_2
        val children = padding.b
        val compat = windowInsets.a
        // The same two masks are passed to g and to h, so the stored pair c and d changes only
        // when one of the two combined values changes.
        val insetsC = b4.c_2.b(compat.g(519), compat.g(64))
        val insetsD = b4.c_2.b(compat.h(519), compat.h(64))

        if (insetsC != padding.c || insetsD != padding.d) {
            padding.c = insetsC
            padding.d = insetsD

            // New values reach each child from last to first, and each child's c() runs right
            // after its fields are set; when nothing changed, no child is touched.
            for (index in children.size - 1 downTo 0) {
                val child = children.get(index) as m4.c_2
                child.c = insetsC
                child.d = insetsD
                child.c()
            }
        }

        // The insets are returned as they came in, so later listeners receive the same object.
        return windowInsets
    }

    @Throws(IOException::class)
    fun j(request: a8.y_2): d6.g_2 {
        val backend = target as hb.b_2

        val url = request.s as URL
        val requestTag = "TRuntime.".plus("CctTransportBackend")
        if (Log.isLoggable(requestTag, 4)) {
            Log.i(requestTag, String.format("Making request to: %s", url))
        }
        val urlConnection = url.openConnection() as HttpURLConnection
        // The connect timeout is 30 seconds and the read timeout comes from backend.g. Redirects
        // are not followed, so a 3xx response reaches the redirect branch below.
        urlConnection.setConnectTimeout(30000)
        urlConnection.setReadTimeout(backend.g)
        urlConnection.setDoOutput(true)
        urlConnection.setInstanceFollowRedirects(false)
        urlConnection.setRequestMethod("POST")
        urlConnection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.9"))
        urlConnection.setRequestProperty("Content-Encoding", "gzip")
        urlConnection.setRequestProperty("Content-Type", "application/json")
        urlConnection.setRequestProperty("Accept-Encoding", "gzip")

        (request.u as String?)?.let { apiKey -> urlConnection.setRequestProperty("X-Goog-Api-Key", apiKey) }

        try {
            // Closing the gzip stream first writes its trailer; then the outer use closes the
            // connection's output stream.
            urlConnection.getOutputStream().use { outputStream ->
                GZIPOutputStream(outputStream).use { gZIPOutputStream ->
                    val encoder = backend.a
                    val payload = request.t as ib.i_2
                    val writer = BufferedWriter(OutputStreamWriter(gZIPOutputStream))
                    val config = encoder.s_3 as td.d_2
                    val jsonWriter = td.e_2(writer, config.a, config.b, config.c, config.d)
                    jsonWriter.f(payload)
                    jsonWriter.h()
                    jsonWriter.b.flush()
                }
            }
        } catch (e: ConnectException) {
            // Connection failures map to status 500 and encoding or other I/O failures map to 400,
            // each with a null URL and 0.
            k9.g_2.p("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return d6.g_2(500, null, 0L)
        } catch (e: UnknownHostException) {
            k9.g_2.p("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return d6.g_2(500, null, 0L)
        } catch (e: rd.b_2) {
            k9.g_2.p("CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return d6.g_2(400, null, 0L)
        } catch (e: IOException) {
            k9.g_2.p("CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return d6.g_2(400, null, 0L)
        }

        // The response code is read only after the whole body has been sent.
        val responseCode = urlConnection.getResponseCode()
        val statusTag = "TRuntime.".plus("CctTransportBackend")
        if (Log.isLoggable(statusTag, 4)) {
            Log.i(statusTag, String.format("Status Code: %d", responseCode))
        }
        k9.g_2.o(
            "CctTransportBackend", "Content-Type: %s",
            urlConnection.getHeaderField("Content-Type")
        )
        k9.g_2.o(
            "CctTransportBackend",
            "Content-Encoding: %s",
            urlConnection.getHeaderField("Content-Encoding")
        )
        // Codes 301, 302 and 307 skip to the redirect branch, and any other code that is not 200
        // returns at once with the value 0.
        if (responseCode != 302
            && responseCode != 301
            && responseCode != 307
        ) {
            if (responseCode != 200) return d6.g_2(responseCode, null, 0L)

            urlConnection.inputStream.use { inputStream ->
                val stream = if ("gzip" == urlConnection.getHeaderField("Content-Encoding"))
                    GZIPInputStream(inputStream)
                else
                    inputStream

                stream.use { body ->
                    val a = ib.m_2.a(
                        BufferedReader(
                            InputStreamReader(body))
                    ).a

                    // The third value is field a of the parsed response body.
                    return d6.g_2(responseCode, null, a)
                }
            }
        }
        // Redirect: report the new location
        val locationHeader = urlConnection.getHeaderField("Location")
        return d6.g_2(responseCode, URL(locationHeader), 0L)
    }
}
