package o0

/** The app's hashCode/toString outlines (R8 merged them into one holder). */
object c_2 {
    /** One data-class hash step: (hash + the Boolean's hash) * factor. */
    @JvmStatic
    fun h(hash: Int, factor: Int, value: Boolean): Int = (hash + value.hashCode()) * factor

    /** One data-class hash step for an Int: (hash + value) * factor. */
    @JvmStatic
    fun e(value: Int, hash: Int, factor: Int): Int = (hash + value.hashCode()) * factor

    /** Starts a data-class toString: prefix, first value, second label, second value, third label. */
    @JvmStatic
    fun q(first: Int, second: Int, prefix: String, secondLabel: String, thirdLabel: String): StringBuilder =
        StringBuilder(prefix).append(first).append(secondLabel).append(second).append(thirdLabel)
}
