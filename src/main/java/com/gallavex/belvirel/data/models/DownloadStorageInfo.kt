package com.gallavex.belvirel.data.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

/**
 * Storage the downloads take: per anime, the task count and the total size.
 */
data class DownloadStorageInfo(
    val animeFolders: List<AnimeFolderInfo> = emptyList(),
    val taskCount: Int = 0,
    val totalSize: Long = 0L,
) {
    /** The defaults constructor as Java callers pass it: each slot whose bit is set in [mask] takes its default. */
    @Suppress("UNUSED_PARAMETER")
    constructor(animeFolders: List<AnimeFolderInfo>?, taskCount: Int, totalSize: Long, mask: Int, marker: Any?) : this(
        if (mask and 1 != 0 || animeFolders == null) emptyList() else animeFolders,
        if (mask and 2 != 0) 0 else taskCount,
        if (mask and 4 != 0) 0L else totalSize,
    )

    companion object {
        @JvmStatic
        fun animeFoldersSerializer(): KSerializer<*> = ListSerializer(String.serializer())
    }
}
