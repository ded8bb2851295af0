// Hands on to kotlinx.serialization.internal.throwMissingFieldException.
package no

import kotlinx.serialization.descriptors.SerialDescriptor

fun throwMissingFieldException(seen: Int, goldenMask: Int, descriptor: SerialDescriptor) =
    kotlinx.serialization.internal.throwMissingFieldException(seen, goldenMask, descriptor)
