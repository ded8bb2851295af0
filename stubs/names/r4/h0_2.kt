// Hands on to androidx.datastore.core.UnInitialized.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")
package r4

typealias h0_2 = androidx.datastore.core.UnInitialized
