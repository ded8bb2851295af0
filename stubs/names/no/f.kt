// Hands on to kotlinx.serialization.internal.BooleanSerializer (a INSTANCE, i.e. Boolean.serializer()).
package no

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer

object f {
    @JvmField
    val a: KSerializer<Boolean> = Boolean.serializer()
}
