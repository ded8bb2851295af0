package app.extensions

import kotlinx.serialization.KSerializer

/** The serializer of a cached episode list ([ExtensionEpisodeCache]), as [DecoderCompanion] hands it out. */
object EpisodeCacheSerializer : KSerializer<ExtensionEpisodeCache> by ExtensionEpisodeCache.serializer()
