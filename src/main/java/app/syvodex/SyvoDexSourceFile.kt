package app.syvodex

import kotlinx.serialization.Serializable

/** The `sources` object of a SyvoDex `getSources` answer: the stream's address in `file`. */
@Serializable(with = SourceFileSerializer::class)
data class SyvoDexSourceFile(
    val file: String? = null,
) {
    /** The resolver's name for [file]. */
    val url: String? get() = file
}
