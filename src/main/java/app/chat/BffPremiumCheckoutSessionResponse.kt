/*
 * Serializable response carrying a checkout session's id, link and expiry text.
 */
package app.chat

import kotlinx.serialization.Serializable

@Serializable
internal data class BffPremiumCheckoutSessionResponse(
    val id: String,
    val checkoutUrl: String,
    val expiresAt: String,
)
