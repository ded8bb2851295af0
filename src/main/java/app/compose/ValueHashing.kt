package app.compose

/** Hashes of single field values, as generated hashCode methods take them. */
object ValueHashing {
    /** An Int hashes to itself. */
    @JvmStatic fun hashOf(value: Int): Int = value.hashCode()
}
