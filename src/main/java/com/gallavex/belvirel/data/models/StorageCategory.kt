package com.gallavex.belvirel.data.models

/**
 * One kind of app data on disk (cache, downloads ...), its size and file count.
 */
data class StorageCategory(
    val name: String,
    val totalSize: Long = 0L,
    val fileCount: Int = 0,
    val path: String = "",
)
