/*
 * Wrapper for one optional post; an absent post field decodes to null.
 */
package com.gallavex.belvirel.data.models

import kotlinx.serialization.Serializable

@Serializable
data class CommunitySinglePostResponse(
    val post: CommunityPost? = null
)
