// Hands on to kotlinx.serialization.internal.ArrayListSerializer (ListSerializer(element)); the second
// argument is the dropped default mask.
package no

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer

class c_2<E>(element: KSerializer<E>, @Suppress("UNUSED_PARAMETER") mask: Int) :
    KSerializer<List<E>> by ListSerializer(element)
