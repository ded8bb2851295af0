/*
 * Spin request body; freeSpin is true unless the sender sets it false.
 */
package com.gallavex.belvirel.data.models

import kotlinx.serialization.Serializable

@Serializable
data class BffWheelSpinRequest(
    val freeSpin: Boolean = true
)
