// Hands on to kotlinx.serialization.internal.StringSerializer (a INSTANCE, i.e. String.serializer()).
package no

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer

object p1_2 {
    @JvmField
    val a: KSerializer<String> = String.serializer()
}
