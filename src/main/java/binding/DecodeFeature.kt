package binding

/**
 * Switches of a decoding run.
 */
enum class DecodeFeature {
    /** A single value where an array is expected is read as an array of one. */
    ACCEPT_SINGLE_VALUE_AS_ARRAY,
}
