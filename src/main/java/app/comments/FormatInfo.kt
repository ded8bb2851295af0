package app.comments

import app.extensions.ExtensionVideo

/** One playable format (url, quality, headers, subtitles) an extension returned; PendingExtensionStreams lists them per source. */
typealias FormatInfo = ExtensionVideo
