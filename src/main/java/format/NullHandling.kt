package format

/**
 * What a JSON null in a container's content does.
 */
enum class NullHandling {
    /** Keeps the null. */
    DEFAULT,

    /** Leaves the element out. */
    SKIP,

    /** Throws. */
    FAIL,
}
