// Hands on to androidx.datastore.core.Final.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")
package r4

typealias q0_2 = androidx.datastore.core.Final<*>
