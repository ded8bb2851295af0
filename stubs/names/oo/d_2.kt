// Hands on to kotlinx.serialization.json.Json (b decodeFromString, c encodeToString).
package oo

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.json.Json

typealias d_2 = Json

fun <T> Json.b(deserializer: DeserializationStrategy<T>, string: String): T = decodeFromString(deserializer, string)

fun <T> Json.c(serializer: SerializationStrategy<T>, value: T): String = encodeToString(serializer, value)

/** decodeFromString with the string first (ExtensionRegistry's manifest read). */
fun <T> Json.b(string: String, deserializer: DeserializationStrategy<T>): T = decodeFromString(deserializer, string)
