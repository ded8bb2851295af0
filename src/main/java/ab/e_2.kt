package ab

/** The app's string-building outlines (R8 merged them into one holder). */
object e_2 {
    /** Appends [value] and [suffix] to [builder] and returns the text. */
    @JvmStatic
    fun j(builder: StringBuilder, value: Int, suffix: String): String = builder.append(value).append(suffix).toString()
}
