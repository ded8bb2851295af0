/*
 * Decodes an imported library file: a format version, an optional export time and the items; a
 * sparse file decodes with version 0 and no items.
 */
package com.gallavex.belvirel.data.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer

/**
 * A library exported from Reanime, for import.
 */
@Serializable
data class ReanimeExportLibrary(
    val version: Int = 0,
    val exportedAt: String? = null,
    val items: List<ReanimeExportItem> = emptyList(),
) {
    /**
     * Four functions here return the same list-of-items serializer under different names, each a
     * new instance per call.
     */
    companion object {
        @JvmStatic
        fun exportDataSerializer(): KSerializer<*> = ListSerializer(ReanimeExportItem.serializer())

        @JvmStatic
        fun exportSerializer(): KSerializer<*> = ListSerializer(ReanimeExportItem.serializer())

        @JvmStatic
        fun exportListSerializer(): KSerializer<*> = ListSerializer(ReanimeExportItem.serializer())

        @JvmStatic
        fun exportItemsSerializer(): KSerializer<*> = ListSerializer(ReanimeExportItem.serializer())

        /**
         * Serializes a map of string keys to string values.
         */
        @JvmStatic
        fun exportMetaSerializer(): KSerializer<*> = MapSerializer(String.serializer(), String.serializer())
    }
}
