// Hands on to kotlinx.serialization.UnknownFieldException.
package jo

internal typealias j_2 = kotlinx.serialization.UnknownFieldException
