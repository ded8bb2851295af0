// xi.i_2 hands on to io.ktor.util.Entry (the Map.Entry of ktor's CaseInsensitiveMap), internal to ktor-utils
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package xi

fun <K, V> i_2(key: K, value: V): MutableMap.MutableEntry<K, V> = io.ktor.util.Entry(key, value)
