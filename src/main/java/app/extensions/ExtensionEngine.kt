package app.extensions

import kotlinx.serialization.Serializable

/** The kind of extension a source or repository belongs to; stored by name in the extension config. */
@Serializable
enum class ExtensionEngine {
    ANIYOMI, MIHON, CLOUDSTREAM, SORA, MANGAYOMI, ANISURGE, BUILTIN
}
