/*
 * Serializable model whose backupCodes list decodes as an empty list when the field is missing
 * from the input.
 */
package com.gallavex.belvirel.data.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.Serializable

@Serializable
data class Bff2faConfirmResponse(
    val backupCodes: List<String> = emptyList(),
) {
    companion object {
        /**
         * Builds a serializer for a list of strings, the same element type as backupCodes.
         */
        @JvmStatic
        fun childSerializers3(): KSerializer<*> = ListSerializer(String.serializer())
    }
}
