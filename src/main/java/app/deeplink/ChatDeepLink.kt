/*
 * Deep-link target holding an optional message id, with a readable toString.
 */
package app.deeplink

import a.BiometricCallbackBase

data class ChatDeepLink(val messageId: String?) : BiometricCallbackBase(8) {
    override fun toString(): String = "Chat(messageId=$messageId)"
}
