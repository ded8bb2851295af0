package eh

/** The app's R8-merged helpers (an object of statics); m writes a number with [decimals] places, as the score chips show it (8.5). */
object t0_2 {
    @JvmStatic fun m(value: Double, decimals: Int): String = "%.${decimals}f".format(value)
}
