package format

/**
 * The format switches set on one property; a switch not set reads as null.
 */
class FormatSettings(private val features: Map<FormatFeature, Boolean> = emptyMap()) {
    fun getFeature(feature: FormatFeature): Boolean? = features[feature]
}
