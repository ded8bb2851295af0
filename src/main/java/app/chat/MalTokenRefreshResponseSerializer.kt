/*
 * Converts a token refresh reply to and from kotlinx.serialization formats using the wire names
 * access_token, refresh_token and expires_in. The descriptor marks the last two with true. This
 * matches serialize, which writes them only when they differ from null and 0, or when
 * composite.y(descriptor) returns true. deserialize records each field it reads as bit 1, 2 or 4
 * of a mask.
 */
package app.chat

import mo.*
import no.k
import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.GeneratedSerializer

object MalTokenRefreshResponseSerializer : GeneratedSerializer<MalTokenRefreshResponse> {
    override val descriptor: lo.g_2 = no.c1_2("com.gallavex.belvirel.data.services.MalTokenRefreshResponse", this, 3).apply {
        k("access_token", false)
        k("refresh_token", true)
        k("expires_in", true)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        no.p1_2.a,
        qk.a_2.A(no.p1_2.a),
        no.q0_2.a,
    )

    override fun deserialize(decoder: mo.c_2): MalTokenRefreshResponse {
        val descriptor = descriptor
        val composite = decoder.b(descriptor)
        var i = 0
        var accessToken: String? = null
        var refreshToken: String? = null
        var expiresIn = 0L
        var stop = false
        while (!stop) {
            when (val j = composite.j(descriptor)) {
                -1 -> stop = true
                0 -> {
                    accessToken = composite.z(descriptor, 0)
                    i = i or 1
                }
                1 -> {
                    refreshToken = composite.x(descriptor, 1, no.p1_2.a, refreshToken)
                    i = i or 2
                }
                2 -> {
                    expiresIn = composite.k(descriptor, 2)
                    i = i or 4
                }
                else -> throw jo.j_2(j)
            }
        }
        composite.c(descriptor)
        // The constructor order differs from the descriptor: access token, expiresIn, mask, then
        // refresh token. A reply carrying only access_token gives mask 1, expiresIn 0 and a null
        // refresh token.
        return MalTokenRefreshResponse(accessToken, expiresIn, i, refreshToken)
    }

    override fun serialize(encoder: mo.d_2, value: MalTokenRefreshResponse) {
        val descriptor = descriptor
        val composite = encoder.b(descriptor)
        val accessToken = value.accessToken
        val expiresIn = value.expiresIn
        val refreshToken = value.refreshToken
        composite.D(descriptor, 0, accessToken)
        // For example, a null refreshToken with expiresIn 3600 writes only indexes 0 and 2, unless
        // y returns true.
        if (composite.y(descriptor) || refreshToken != null) {
            composite.h(descriptor, 1, no.p1_2.a, refreshToken)
        }
        if (composite.y(descriptor) || expiresIn != 0L) {
            composite.v(descriptor, 2, expiresIn)
        }
        composite.c(descriptor)
    }
}
