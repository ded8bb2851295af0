// Hands on to the kotlinx.serialization.Serializable annotation.
package app.serial

typealias Serializable = kotlinx.serialization.Serializable
