/*
 * Plain value holding an engine, a source id and a dub flag.
 */
package app.extensions

data class ParsedExtensionServerId(
    val engine: ExtensionEngine,
    val sourceId: String,
    val dub: Boolean,
)
