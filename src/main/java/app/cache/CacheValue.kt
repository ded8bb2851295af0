/*
 * Pairs a coil3 Image with a map produced by a_2.K from the given extras. Two values are equal
 * only when both the image and the extras are equal, and hashCode combines the same two fields.
 */
package app.cache

import app.json.unsigned.a_2
import coil3.Image

class CacheValue(val image: Image, extras: Map<*, *>) {

    val extras: Map<*, *> = a_2.K(extras)

    override fun equals(other: Any?) = this === other
            || other is CacheValue
            && image == other.image
            && extras == other.extras

    override fun hashCode() = image.hashCode() * 31 + extras.hashCode()

    override fun toString() = "Value(image=$image, extras=$extras)"
}
