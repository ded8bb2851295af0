package app.text

import app.syvodex.SyvoDexTrack
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer

/**
 * The lazy initializer of a response's track-list serializer slot; [id] is the slot's case number
 * (10: the SyvoDex `getSources` tracks, a list of [SyvoDexTrack]).
 */
class TrackListInitializer(val id: Int) : () -> KSerializer<List<SyvoDexTrack>> {
    override fun invoke(): KSerializer<List<SyvoDexTrack>> = ListSerializer(SyvoDexTrack.serializer())
}
