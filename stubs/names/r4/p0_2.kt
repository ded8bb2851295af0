// Hands on to androidx.datastore.core.State, the state a DataStore's data flow is mapped from.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")
package r4

typealias p0_2 = androidx.datastore.core.State<*>
