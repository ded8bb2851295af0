/*
 * Holds the fields of a version or message notice as a data class. Its toString joins every field,
 * in declaration order, with text returned by StringFog.decrypt.
 */
package com.mivivio.dialog

import com.yausername.youtubedl_android.StringFog

/**
 * Because this is a data class, equals, hashCode and copy use all sixteen constructor properties.
 * messageType is a var, so changing it after the object is stored in a hash-based collection
 * changes its hash.
 */
data class VersionInfo(
    val url: String,
    val delay: Long,
    val title: String,
    val channel: String,
    val content: String,
    val telegram: String,
    val discord: String,
    val website: String,
    val interval:Long,
    val limitCount:Int,
    val latest_code: Long,
    val countdown: Long,
    val force_update: Boolean,
    val version_name: String,
    val messageId: String,
    var messageType: String,

    ) {
    /**
     * Replaces the generated toString, which would otherwise print the property names.
     */
    override fun toString(): String {
        // Calls decrypt sixteen times on every invocation, once before each field, and closes the
        // text with a ")". Long and Boolean fields print through their default string form.
        return "${StringFog.decrypt(byteArrayOf(),
            byteArrayOf()
        )}$url${StringFog.decrypt(byteArrayOf(), byteArrayOf())}$delay${
            StringFog.decrypt(
                byteArrayOf(),
                byteArrayOf()
            )
        }$title${StringFog.decrypt(byteArrayOf(), byteArrayOf())}$channel${
            StringFog.decrypt(
                byteArrayOf(),
                byteArrayOf()
            )
        }$content${
            StringFog.decrypt(
                byteArrayOf(),
                byteArrayOf()
            )
        }$telegram${StringFog.decrypt(byteArrayOf(), byteArrayOf())}" +
                "$discord${StringFog.decrypt(byteArrayOf(), byteArrayOf())}$website${
                    StringFog.decrypt(
                        byteArrayOf(),
                        byteArrayOf()
                    )
                }" +
                "$interval${StringFog.decrypt(byteArrayOf(), byteArrayOf())}$limitCount${
                    StringFog.decrypt(
                        byteArrayOf(),
                        byteArrayOf()
                    )
                }" +
                "$latest_code${StringFog.decrypt(byteArrayOf(), byteArrayOf())}$countdown${
                    StringFog.decrypt(
                        byteArrayOf(),
                        byteArrayOf()
                    )
                }" +
                "$force_update${StringFog.decrypt(byteArrayOf(), byteArrayOf())}$version_name${
                    StringFog.decrypt(
                        byteArrayOf(),
                        byteArrayOf()
                    )
                }" +
                "$messageId${StringFog.decrypt(byteArrayOf(), byteArrayOf())}$messageType)"
    }
}
