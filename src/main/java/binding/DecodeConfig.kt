package binding

import format.NullHandling

/**
 * The settings of a decoding run: the enabled features and the null handling set per class.
 */
class DecodeConfig(
    @JvmField val features: Set<DecodeFeature> = emptySet(),
    @JvmField val overrides: Map<Class<*>, NullHandling> = emptyMap(),
) {
    fun isEnabled(feature: DecodeFeature): Boolean = feature in features
}
