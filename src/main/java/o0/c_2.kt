package o0

/** The app's hashCode/toString outlines (R8 merged them into one holder). */
object c_2 {
    /** One data-class hash step: (hash + the Boolean's hash) * factor. */
    @JvmStatic
    fun h(hash: Int, factor: Int, value: Boolean): Int = (hash + value.hashCode()) * factor
}
