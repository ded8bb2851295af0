package app.extensions

/** One extension listed in an Anisurge repository index, as fetchExtensions reads it. */
data class AnisurgeEntry(
    val id: String,
    val name: String,
    val version: String,
    val versionCode: Int,
    val language: String,
    val isNsfw: Boolean,
    val description: String?,
    val author: String?,
    val iconUrl: String?,
    val downloadUrl: String,
    val minAppVersionCode: Int?,
)
