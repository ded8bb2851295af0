// Hands on to okio.Timeout (okio-jvm).
package hp

typealias i0_2 = okio.Timeout
