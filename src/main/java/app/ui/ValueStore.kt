package app.ui

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

/**
 * A pair of linked maps: [strings] and [elements].
 */
class ValueStore(
    kind: Int,
) {
    /** Primary storage for string-backed entries. */
    @JvmField val strings: java.util.LinkedHashMap<Any, Any?>

    /** Secondary storage for element-backed entries. */
    @JvmField val elements: java.util.LinkedHashMap<Any, Any?>

    init {
        // Every kind yields the same two empty insertion-ordered maps.
        when (kind) {
            1 -> {
                strings = java.util.LinkedHashMap()
                elements = java.util.LinkedHashMap()
            }
            else -> {
                strings = java.util.LinkedHashMap()
                elements = java.util.LinkedHashMap()
            }
        }
    }

    /**
     * Look up [key] in the cache.
     *
     * The string map is checked first; otherwise an element stored under [key]
     * yields its content when it is a primitive, else its text.
     */
    fun getString(key: String): String? {
        // A non-String value here throws ClassCastException; elements is consulted only when
        // strings has no value for key.
        val fromStrings = strings[key] as String?
        return when (fromStrings) {
            null -> {
                val el = elements[key] as JsonElement?
                el?.let { if (it is JsonPrimitive) it.content else it.toString() }
            }
            else -> fromStrings
        }
    }

    /**
     * Put [value] for [key].
     *
     * Any element stored under the same key is dropped.
     */
    fun putString(key: String, value: String) {
        strings[key] = value
        // Dropping the element keeps at most one value per key across the two maps.
        elements.remove(key)
    }
    }
