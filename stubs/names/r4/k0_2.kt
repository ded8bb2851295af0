// Hands on to androidx.datastore.core.ReadException (b = its readException).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_RECEIVER_TYPE")
package r4

typealias k0_2 = androidx.datastore.core.ReadException<*>

val androidx.datastore.core.ReadException<*>.b: Throwable get() = readException
