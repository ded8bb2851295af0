// Hands on to kotlinx.serialization.SerializationException.
package jo

typealias f = kotlinx.serialization.SerializationException
