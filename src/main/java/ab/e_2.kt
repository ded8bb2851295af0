package ab

/** The app's string-building outlines (R8 merged them into one holder). */
object e_2 {
    /** Appends [value] and [suffix] to [builder] and returns the text. */
    @JvmStatic
    fun j(builder: StringBuilder, value: Int, suffix: String): String = builder.append(value).append(suffix).toString()

    /** prefix + value + suffix */
    @JvmStatic
    fun f(value: Int, prefix: String, suffix: String): String = prefix + value + suffix

    /** java.time.Clock.systemUTC().instant(); [message] is the null-check text the Kotlin compiler put beside the call. */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun o(message: String): java.time.Instant = java.time.Clock.systemUTC().instant()
}
