/*
 * Wraps a premium flag and a sticker list; both have defaults, so an empty object still decodes.
 */
package com.gallavex.belvirel.data.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.Serializable

@Serializable
data class StickerMeResponse(
    val isPremium: Boolean = false,
    val stickers: List<Sticker> = emptyList()
) {
    companion object {
        /**
         * Builds a Sticker list serializer; its star type means callers must cast it before typed
         * use.
         */
        @JvmStatic
        fun stickerListSerializer(): KSerializer<*> = ListSerializer(Sticker.serializer())
    }
}
