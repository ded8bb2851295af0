/*
 * Plain read-receipt holder without serialization; all three fields are required.
 */
package com.gallavex.belvirel.data.models

data class ChatReadReceipt(
    val messageId: String,
    val readByUserId: String,
    val readByUsername: String
)
