package com.gallavex.belvirel.data.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

/**
 * The newest app release: version, changelog and download files.
 */
@Serializable
data class UpdateResponse(
    val version: String = "",
    val message: String? = null,
    val changelog: List<String> = emptyList(),
    val files: List<String> = emptyList(),
    val fileList: List<String> = emptyList(),
) {
    companion object {
        @JvmStatic
        fun messageSerializer(): KSerializer<*> = ListSerializer(String.serializer())

        @JvmStatic
        fun changelogSerializer(): KSerializer<*> = ListSerializer(String.serializer())

        @JvmStatic
        fun filesSerializer(): KSerializer<*> = ListSerializer(String.serializer())

        @JvmStatic
        fun fileListSerializer(): KSerializer<*> = ListSerializer(String.serializer())
    }
}
