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
    companion object {
        @JvmStatic
        fun animeFoldersSerializer(): KSerializer<*> = ListSerializer(String.serializer())
    }
}
