package app.cast

/** Orders subtitle sources for the cast: default tracks first, the rest keep their order. */
class SubtitleComparator : Comparator<Triple<String, String, Boolean>> {
    override fun compare(a: Triple<String, String, Boolean>, b: Triple<String, String, Boolean>): Int =
        compareValues(!a.third, !b.third)
}
