/*
 * Identifies a cache entry by a string key plus a map produced by a_2.K from the given extras.
 * Equality and hashing use both, so equal keys with different extras are different entries.
 */
package app.cache

import app.json.unsigned.a_2

class CacheKey(val key: String, extras: Map<*, *>) {

    val extras: Map<*, *> = a_2.K(extras)

    override fun equals(other: Any?) = this === other
            || other is CacheKey
            && key == other.key
            && extras == other.extras

    override fun hashCode() = key.hashCode() * 31 + extras.hashCode()

    override fun toString() = "Key(key=$key, extras=$extras)"

}
