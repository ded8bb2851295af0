// Hands on to kotlinx.serialization.internal.GeneratedSerializer.
package no

typealias d0_2<T> = kotlinx.serialization.internal.GeneratedSerializer<T>
