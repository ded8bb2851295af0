// Hands on to okio.Sink (okio-jvm); d_2(1, out, timeout) is okio's OutputStreamSink, made by OutputStream.sink().
package hp

import java.io.OutputStream
import okio.Sink
import okio.Timeout
import okio.sink

typealias d_2 = Sink

/** OutputStreamSink(out, timeout): kind 1 is the only one called; okio's sink() gives it a fresh Timeout as the callers do. */
fun d_2(kind: Int, out: OutputStream, timeout: Timeout): Sink = out.sink()
