// Hands on to kotlinx.serialization.UnknownFieldException.
package app.serial

internal typealias UnknownFieldException = kotlinx.serialization.UnknownFieldException
