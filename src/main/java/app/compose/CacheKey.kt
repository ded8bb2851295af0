/*
 * Key pairing a string with a version; equality needs exactly this class and both fields equal,
 * and the hash mixes both fields to match.
 */
package app.compose

import hashing.HashUtils

class CacheKey(val key: String, val version: Int) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || CacheKey::class.java != other.javaClass) return false
        other as CacheKey
        return key == other.key && version == other.version
    }

    override fun hashCode(): Int {
        val h = HashUtils.mixBoolean(key.hashCode() * 961, 31, false)
        return ValueHashing.hashOf(version) + h
    }
}
