// Hands on to com.fasterxml.jackson.core.JsonParser (jackson-core); members under their obfuscated names.
package u9

import com.fasterxml.jackson.core.JsonParser

typealias j_2 = JsonParser

/** getIntValue */
fun JsonParser.L(): Int = intValue

/** getLongValue */
fun JsonParser.P(): Long = longValue

/** getShortValue */
fun JsonParser.Z(): Short = shortValue

/** getText */
fun JsonParser.c0(): String? = text
