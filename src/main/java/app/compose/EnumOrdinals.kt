package app.compose

/** Enum values that R8 turned into ints: each is its ordinal plus one. */
object EnumOrdinals {
    /** The ordinal of the enum value stored as [value], so 1 gives 0. */
    @JvmStatic fun ordinal(value: Int): Int = value - 1
}
