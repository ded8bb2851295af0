/*
 * Converts a session revoke reply to and from kotlinx.serialization formats with fields ok,
 * revokedCurrent and revoked. All three are marked true in the descriptor. deserialize requires
 * none of them, starting them at false, false and 0 and recording each field read as bit 1, 2 or
 * 4.
 */
package app.chat

import mo.*
import no.k
import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.GeneratedSerializer

object RevokeSessionResponseSerializer : GeneratedSerializer<RevokeSessionResponse> {
    override val descriptor: lo.g_2 = no.c1_2("com.gallavex.belvirel.data.services.RevokeSessionResponse", this, 3).apply {
        k("ok", true)
        k("revokedCurrent", true)
        k("revoked", true)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        no.f.a,
        no.f.a,
        no.l0_2.a,
    )

    override fun deserialize(decoder: mo.c_2): RevokeSessionResponse {
        val descriptor = descriptor
        val composite = decoder.b(descriptor)
        var i = 0
        var ok = false
        var revokedCurrent = false
        var revoked = 0
        var stop = false
        while (!stop) {
            when (val j = composite.j(descriptor)) {
                -1 -> stop = true
                0 -> {
                    ok = composite.i(descriptor, 0)
                    i = i or 1
                }
                1 -> {
                    revokedCurrent = composite.i(descriptor, 1)
                    i = i or 2
                }
                2 -> {
                    revoked = composite.B(descriptor, 2)
                    i = i or 4
                }
                else -> throw jo.j_2(j)
            }
        }
        composite.c(descriptor)
        // The constructor takes the mask first, then revoked, ok and revokedCurrent, an order
        // unlike the descriptor's.
        return RevokeSessionResponse(i, revoked, ok, revokedCurrent)
    }

    override fun serialize(encoder: mo.d_2, value: RevokeSessionResponse) {
        val revoked = value.revoked
        val revokedCurrent = value.revokedCurrent
        val ok = value.ok
        val descriptor = descriptor
        val composite = encoder.b(descriptor)
        // Each field is written only when it is not at its default, or when
        // composite.y(descriptor) returns true. For example, ok true, revokedCurrent false and
        // revoked 0 writes only index 0.
        if (composite.y(descriptor) || ok) {
            composite.A(descriptor, 0, ok)
        }
        if (composite.y(descriptor) || revokedCurrent) {
            composite.A(descriptor, 1, revokedCurrent)
        }
        if (composite.y(descriptor) || revoked != 0) {
            composite.m(2, revoked, descriptor)
        }
        composite.c(descriptor)
    }
}
