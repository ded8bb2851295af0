package app.extensions

import errors.UnexpectedTypeException

/**
 * Several small one-argument lambdas share this class; [mode] picks the body. 4 sets up the config store's Json; 27 to 29 are the English count and
 * episode formatters of the strings table.
 */
class AdBlockRules(val mode: Int) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? = when (mode) {
        // The extension config store's Json: a stored config written by another version still reads.
        4 -> { (o as kotlinx.serialization.json.JsonBuilder).ignoreUnknownKeys = true; Unit }
        27 -> "Results: ${o as Int?}"
        28 -> "Episode ${o as Int?}"
        29 -> "Next: Episode ${o as Int?}"
        else -> throw UnexpectedTypeException(mode)
    }
}
