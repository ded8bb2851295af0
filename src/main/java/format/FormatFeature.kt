package format

/**
 * Format switches that a property can set for itself.
 */
enum class FormatFeature {
    ACCEPT_SINGLE_VALUE_AS_ARRAY,
}
