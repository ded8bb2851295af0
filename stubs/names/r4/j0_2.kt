// Hands on to androidx.datastore.core.NoValueDataState.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")
package r4

typealias j0_2 = androidx.datastore.core.NoValueDataState<*>
