// Hands on to kotlinx.serialization.KSerializer.
package jo

typealias a_2<T> = kotlinx.serialization.KSerializer<T>
