package com.gallavex.belvirel.data.models

/**
 * The app's storage use by category.
 */
data class StorageInfo(
    val categories: List<StorageCategory> = emptyList(),
    val totalSize: Long = 0L,
)
