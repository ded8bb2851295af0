// Hands on to kotlinx.serialization.internal.StringSerializer (String.serializer()).
package no

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer

val StringSerializer: KSerializer<String> = String.serializer()
