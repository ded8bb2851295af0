/*
 * Serializable holder of three optional link strings, each null when absent.
 */
package com.gallavex.belvirel.data.models

import kotlinx.serialization.Serializable

@Serializable
data class SocialLinks(val discord: String? = null, val telegram: String? = null, val reddit: String? = null)
