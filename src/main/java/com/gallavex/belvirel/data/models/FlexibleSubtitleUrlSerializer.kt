/*
 * Turns a subtitle URL that the JSON may give in several shapes into one plain string, which is
 * empty when no URL is found. Deserialization reads the whole JSON element and branches on its
 * kind. Serialization always writes a bare string.
 */
package com.gallavex.belvirel.data.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive

object FlexibleSubtitleUrlSerializer : KSerializer<String> {
    override val descriptor = PrimitiveSerialDescriptor("FlexibleSubtitleUrl", PrimitiveKind.STRING)

    // Accepts a plain string, an object with a "url" field, or an array of either;
    // for arrays the first non-blank url wins.
    override fun deserialize(decoder: Decoder): String {
        // Without a JSON decoder there is no element tree, so the value must already be a plain
        // string.
        val jd = decoder as? kotlinx.serialization.json.JsonDecoder ?: return decoder.decodeString()
        val el = jd.decodeJsonElement()
        // Example: ["", {"url":"a.vtt"}] skips the blank string and returns "a.vtt"; null, an
        // empty array, or an object lacking url each give "".
        return when (el) {
            is JsonNull -> ""
            is JsonPrimitive -> el.contentOrNull.orEmpty()
            is JsonArray -> el.firstNotNullOfOrNull { item ->
                (item as? JsonObject)?.get("url")?.jsonPrimitive?.contentOrNull?.takeIf { it.isNotBlank() }
                    ?: (item as? JsonPrimitive)?.contentOrNull?.takeIf { it.isNotBlank() }
            }.orEmpty()
            is JsonObject -> (el["url"]?.jsonPrimitive?.contentOrNull).orEmpty()
        }
    }

    override fun serialize(encoder: Encoder, value: String) = encoder.encodeString(value)
}
