package ai.chat

/**
 * Colours of the AI chat screen as packed longs. [mutedColor] is the grey of the send icon while the
 * input is blank, the same grey as the markdown list numbers.
 */
object ChatColors {
    @JvmField
    val mutedColor: Long = listNumberColor.value.toLong()
}
