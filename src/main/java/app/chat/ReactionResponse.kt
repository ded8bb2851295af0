package app.chat

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

/**
 * Answer to a reaction toggle: the message's reactions after it and whether this one was added.
 * Every key is optional; a missing ok counts as true.
 */
@Serializable(with = ReactionResponseSerializer::class)
data class ReactionResponse(
    val ok: Boolean = true,
    val messageId: String = "",
    val reactions: List<String> = emptyList(),
    val added: Boolean = false,
) {
    /** Built by ReactionResponseSerializer; bit n of [seen] tells whether element n was read. */
    constructor(seen: Int, ok: Boolean, messageId: String?, reactions: List<String>?, added: Boolean) : this(
        if (seen and 1 != 0) ok else true,
        if (seen and 2 != 0) messageId!! else "",
        if (seen and 4 != 0) reactions!! else emptyList(),
        if (seen and 8 != 0) added else false,
    )

    companion object {
        /** The element serializers by descriptor index (only the list one is read). */
        val childSerializers: Array<Lazy<KSerializer<*>>> = arrayOf(
            lazy { Boolean.serializer() },
            lazy { String.serializer() },
            lazy { ListSerializer(String.serializer()) },
            lazy { Boolean.serializer() },
        )
    }
}
