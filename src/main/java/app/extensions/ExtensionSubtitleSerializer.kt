package app.extensions

/** ExtensionSubtitle names its serializer ExtensionSubtitleSerializer; the one written is SubtitleSerializer. */
typealias ExtensionSubtitleSerializer = SubtitleSerializer
