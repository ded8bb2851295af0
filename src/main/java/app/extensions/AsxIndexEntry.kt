/*
 * Holds one extension index entry: id, name and downloadUrl are required, every other field has a
 * default, and AsxIndexEntrySerializer reads and writes it.
 */
package app.extensions

import kotlinx.serialization.Serializable

@Serializable(with = AsxIndexEntrySerializer::class)
data class AsxIndexEntry(
    val id: String,
    val name: String,
    val version: String = "",
    val versionCode: Int = 0,
    val language: String = "all",
    val nsfw: Boolean = false,
    val description: String? = null,
    val author: String? = null,
    val iconUrl: String? = null,
    val downloadUrl: String,
    val minAppVersionCode: Int? = null,
)
