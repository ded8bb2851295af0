// Hands on to kotlinx.serialization.descriptors.SerialDescriptor: c = elementsCount, e = the element descriptors in order.
package no

import kotlinx.serialization.descriptors.SerialDescriptor

typealias y_2 = SerialDescriptor

/** elementsCount */
val SerialDescriptor.c: Int
    get() = elementsCount

/** getElementDescriptor(0 until elementsCount) */
val SerialDescriptor.e: List<SerialDescriptor>
    get() = List(elementsCount) { getElementDescriptor(it) }
