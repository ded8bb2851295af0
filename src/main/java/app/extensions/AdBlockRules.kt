package app.extensions

import errors.UnexpectedTypeException

/**
 * Several small one-argument lambdas share this class; [mode] picks the body. 27 to 29 are the English count and
 * episode formatters of the strings table.
 */
class AdBlockRules(val mode: Int) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? = when (mode) {
        27 -> "Results: ${o as Int?}"
        28 -> "Episode ${o as Int?}"
        29 -> "Next: Episode ${o as Int?}"
        else -> throw UnexpectedTypeException(mode)
    }
}
