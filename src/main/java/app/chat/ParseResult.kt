package app.chat

/** What reading a stored value gave: the value, a newer format this version skips, or an error. */
sealed class ParseResult<out T> {
    data class Success<out T>(val value: T) : ParseResult<T>() {
        /** The parsed layout config, as the settings reader names it. */
        val config: T get() = value
    }

    /** The stored value is of a newer [version] than this app reads. */
    data class Empty(val version: Int) : ParseResult<Nothing>()

    data class Failure(val message: String) : ParseResult<Nothing>()
}

typealias ParseSuccess<T> = ParseResult.Success<T>
typealias ParseEmpty = ParseResult.Empty
typealias ParseFailure = ParseResult.Failure

/** The layout codec under the name the layout writers use. */
typealias LayoutConfigCodec = LayoutConfigMapper
