// Hands on to kotlinx.serialization.descriptors.SerialDescriptor (a serialName, c isNullable, f getElementName,
// i getElementDescriptor, j isElementOptional).
package lo

import kotlinx.serialization.descriptors.SerialDescriptor

typealias g_2 = SerialDescriptor

fun SerialDescriptor.a(): String = serialName

fun SerialDescriptor.c(): Boolean = isNullable

fun SerialDescriptor.f(index: Int): String = getElementName(index)

fun SerialDescriptor.i(index: Int): SerialDescriptor = getElementDescriptor(index)

fun SerialDescriptor.j(index: Int): Boolean = isElementOptional(index)
