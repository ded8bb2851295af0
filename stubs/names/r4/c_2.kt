// Hands on to androidx.datastore.core.Data (b = its value).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_RECEIVER_TYPE")
package r4

typealias c_2 = androidx.datastore.core.Data<*>

val androidx.datastore.core.Data<*>.b: Any? get() = value
