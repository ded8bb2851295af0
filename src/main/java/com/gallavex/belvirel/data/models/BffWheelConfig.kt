/*
 * Wheel settings for kotlinx.serialization; absent keys default to a paid spin cost of 8 and no
 * segments.
 */
package com.gallavex.belvirel.data.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.Serializable

@Serializable
data class BffWheelConfig(
    val paidSpinCost: Int = 8,
    val segments: List<BffWheelSegment> = emptyList()
) {
    companion object {
        /**
         * Builds a serializer for the segment list only, not for the whole config.
         */
        @JvmStatic
        fun childSerializers4(): KSerializer<*> = ListSerializer(BffWheelSegment.serializer())
    }
}
