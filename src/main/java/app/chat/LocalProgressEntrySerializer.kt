/*
 * Converts a saved playback progress entry to and from kotlinx.serialization formats, with seven
 * fields at fixed indexes 0 to 6. The descriptor names the fields in index order, and
 * childSerializers lists their serializers in that same order. Adding or moving a field therefore
 * means changing the k calls, childSerializers, both when blocks and serialize together.
 * deserialize accepts fields in whatever order the decoder reports them, and serialize always
 * writes all seven.
 */
package app.chat

import mo.*
import no.k
import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.GeneratedSerializer

object LocalProgressEntrySerializer : GeneratedSerializer<LocalProgressEntry> {
    override val descriptor: lo.g_2 = no.c1_2("com.gallavex.belvirel.data.services.LocalProgressStore.Entry", this, 7).apply {
        k("animeId", false)
        k("episodeId", false)
        k("currentTime", false)
        k("duration", false)
        k("server", false)
        k("language", false)
        k("savedAtMs", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        no.p1_2.a,
        no.p1_2.a,
        no.u_2.a,
        no.u_2.a,
        no.p1_2.a,
        no.p1_2.a,
        no.q0_2.a,
    )

    /**
     * Each index read sets its own bit in i: animeId 1, episodeId 2, currentTime 4, duration 8,
     * server 16, language 32 and savedAtMs 64. A full entry gives 127, and one lacking duration
     * gives 119. Index -1 ends the loop, and any other unexpected index throws jo.j_2.
     */
    override fun deserialize(decoder: mo.c_2): LocalProgressEntry {
        val descriptor = descriptor
        val composite = decoder.b(descriptor)
        var i = 0
        var animeId: String? = null
        var episodeId: String? = null
        var currentTime = 0.0
        var duration = 0.0
        var server: String? = null
        var language: String? = null
        var savedAt = 0L
        var stop = false
        while (!stop) {
            when (val j = composite.j(descriptor)) {
                -1 -> stop = true
                0 -> {
                    animeId = composite.z(descriptor, 0)
                    i = i or 1
                }
                1 -> {
                    episodeId = composite.z(descriptor, 1)
                    i = i or 2
                }
                2 -> {
                    currentTime = composite.l(descriptor, 2)
                    i = i or 4
                }
                3 -> {
                    duration = composite.l(descriptor, 3)
                    i = i or 8
                }
                4 -> {
                    server = composite.z(descriptor, 4)
                    i = i or 16
                }
                5 -> {
                    language = composite.z(descriptor, 5)
                    i = i or 32
                }
                6 -> {
                    savedAt = composite.k(descriptor, 6)
                    i = i or 64
                }
                else -> throw jo.j_2(j)
            }
        }
        composite.c(descriptor)
        // Fields never read reach the constructor as null or zero, next to the mask in i.
        return LocalProgressEntry(i, animeId, episodeId, currentTime, duration, server, language, savedAt)
    }

    override fun serialize(encoder: mo.d_2, value: LocalProgressEntry) {
        val descriptor = descriptor
        val composite = encoder.b(descriptor)
        composite.D(descriptor, 0, value.animeId)
        composite.D(descriptor, 1, value.episodeId)
        composite.H(descriptor, 2, value.currentTime)
        composite.H(descriptor, 3, value.duration)
        composite.D(descriptor, 4, value.server)
        composite.D(descriptor, 5, value.language)
        composite.v(descriptor, 6, value.savedAtMs)
        composite.c(descriptor)
    }
}
