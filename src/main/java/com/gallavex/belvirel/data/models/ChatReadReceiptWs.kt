/*
 * Serializable read receipt pairing a message id with the reader's id and username.
 */
package com.gallavex.belvirel.data.models

import kotlinx.serialization.Serializable

@Serializable
data class ChatReadReceiptWs(
    val type: String = "",
    val messageId: String = "",
    val readByUserId: String = "",
    val readByUsername: String = "",
)
