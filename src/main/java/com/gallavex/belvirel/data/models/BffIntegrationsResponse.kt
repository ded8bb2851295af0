/*
 * Models a serializable body whose single field, integrations, holds a required
 * BffIntegrationsPayload.
 */
package com.gallavex.belvirel.data.models

import kotlinx.serialization.Serializable

@Serializable
internal data class BffIntegrationsResponse(
    val integrations: BffIntegrationsPayload,
)
