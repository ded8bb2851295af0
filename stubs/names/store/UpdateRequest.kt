// store.UpdateRequest hands on to androidx.datastore.core.Message.Update (transform, callerContext, lastState).
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "UNCHECKED_CAST")
package store

typealias UpdateRequest = androidx.datastore.core.Message.Update<Any?>
