// Hands on to okio.Source (okio-jvm), the type of okio's stream sources (InputStreamSource).
package hp

typealias e_2 = okio.Source
