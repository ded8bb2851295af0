// Stand-in for the StringFog class a string-hiding build plugin generated into the Standings SDK: no decoder, hidden strings stay unknown.
package com.briroza.standings

/**
 * The SDK's strings were hidden at build time; the data and key are not in this source (every call site passes
 * empty arrays). Nothing is decoded: each hidden string stays unknown and reads as the empty string.
 */
object StringFog {
    @JvmStatic
    fun decrypt(data: ByteArray, key: ByteArray): String = ""
}
