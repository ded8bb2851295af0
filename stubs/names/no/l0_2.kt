// Hands on to kotlinx.serialization.internal.IntSerializer (a INSTANCE, i.e. Int.serializer()).
package no

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer

object l0_2 {
    @JvmField
    val a: KSerializer<Int> = Int.serializer()
}
