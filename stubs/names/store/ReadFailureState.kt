// store.ReadFailureState hands on to androidx.datastore.core.ReadException (error = readException).
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "UNCHECKED_CAST")
package store

import androidx.datastore.core.ReadException

typealias ReadFailureState = ReadException<Any?>

val ReadException<Any?>.error: Throwable get() = readException
