/*
 * Serializable layout config holding a format version and an ordered list of row entries.
 */
package com.gallavex.belvirel.data.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.Serializable

@Serializable
data class LayoutConfigJson(
    val version: Int,
    val rows: List<LayoutRowJson>
) {
    companion object {
        /**
         * Wildcard-typed serializer for a bare list of rows, so callers must cast it before use.
         */
        @JvmStatic
        fun rowsSerializer(): KSerializer<*> = ListSerializer(LayoutRowJson.serializer())
    }
}
