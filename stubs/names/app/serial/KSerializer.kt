// Hands on to kotlinx.serialization.KSerializer.
package app.serial

typealias KSerializer<T> = kotlinx.serialization.KSerializer<T>
