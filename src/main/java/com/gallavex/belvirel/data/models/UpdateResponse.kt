package com.gallavex.belvirel.data.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer

/**
 * The newest app release: whether it is required, its changelog and its downloads, either as a map
 * of ABI ("arm64-v8a", "universal" ...) to file or as a list of files.
 */
@Serializable
data class UpdateResponse(
    val version: String? = null,
    val updateRequired: Boolean? = null,
    val message: String? = null,
    val changelog: List<String> = emptyList(),
    val files: Map<String, UpdateFile>? = null,
    val fileList: List<UpdateFile>? = null,
) {
    companion object {
        @JvmStatic
        fun messageSerializer(): KSerializer<*> = String.serializer()

        @JvmStatic
        fun changelogSerializer(): KSerializer<*> = ListSerializer(String.serializer())

        @JvmStatic
        fun filesSerializer(): KSerializer<*> = MapSerializer(String.serializer(), UpdateFile.serializer())

        @JvmStatic
        fun fileListSerializer(): KSerializer<*> = ListSerializer(UpdateFile.serializer())
    }
}

/** One download of a release. */
@Serializable
data class UpdateFile(
    val key: String? = null,
    val arch: String? = null,
    val url: String? = null,
)
