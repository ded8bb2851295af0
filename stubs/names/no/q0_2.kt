// Hands on to kotlinx.serialization.internal.LongSerializer (a INSTANCE, i.e. Long.serializer()).
package no

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer

object q0_2 {
    @JvmField
    val a: KSerializer<Long> = Long.serializer()
}
