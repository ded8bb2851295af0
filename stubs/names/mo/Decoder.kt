// Hands on to kotlinx.serialization.encoding.Decoder.
package mo

typealias Decoder = kotlinx.serialization.encoding.Decoder
