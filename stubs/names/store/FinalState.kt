// store.FinalState hands on to androidx.datastore.core.Final (error = finalException).
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "UNCHECKED_CAST")
package store

import androidx.datastore.core.Final

typealias FinalState = Final<Any?>

val Final<Any?>.error: Throwable get() = finalException
