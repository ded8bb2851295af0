// Hands on to kotlinx.serialization.encoding.CompositeDecoder.
package mo

typealias CompositeDecoder = kotlinx.serialization.encoding.CompositeDecoder
