// Hands on to kotlinx.serialization.internal.DoubleSerializer (a INSTANCE, i.e. Double.serializer()).
package no

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer

object u_2 {
    @JvmField
    val a: KSerializer<Double> = Double.serializer()
}
