// Hands on to kotlinx.serialization.PolymorphicSerializer.
package jo

typealias d_2<T> = kotlinx.serialization.PolymorphicSerializer<T>
