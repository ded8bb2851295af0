// Hands on to kotlinx.serialization.encoding.Encoder.
package mo

typealias Encoder = kotlinx.serialization.encoding.Encoder
