/*
 * Serializable row entry storing its id as a plain string plus visibility.
 */
package com.gallavex.belvirel.data.models

import kotlinx.serialization.Serializable

@Serializable
data class LayoutRowJson(
    val id: String,
    val visible: Boolean
)
