// Hands on to kotlinx.serialization.internal.PlatformKt / PluginExceptionsKt statics (h isInterface,
// k throwMissingFieldException).
package no

import kotlin.reflect.KClass
import kotlinx.serialization.descriptors.SerialDescriptor

object a1 {
    @JvmStatic
    fun h(kClass: KClass<*>): Boolean = kClass.java.isInterface

    @JvmStatic
    fun k(seen: Int, goldenMask: Int, descriptor: SerialDescriptor) =
        kotlinx.serialization.internal.throwMissingFieldException(seen, goldenMask, descriptor)
}
