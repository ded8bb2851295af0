// Hands on to kotlinx.serialization.internal.GeneratedSerializer.
package no

typealias GeneratedSerializer<T> = kotlinx.serialization.internal.GeneratedSerializer<T>
