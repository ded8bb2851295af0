package app.syvodex

/** The resolver's name for the `getSources` answer (its serializer is [SourcesResponseSerializer]). */
typealias SourcesResponse = SyvoDexSourcesResponse
