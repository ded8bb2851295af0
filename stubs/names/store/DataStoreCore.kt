// store.DataStoreCore hands on to androidx.datastore.core.DataStoreImpl (cache = its inMemoryCache, currentState() its current state).
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "UNCHECKED_CAST")
package store

import androidx.datastore.core.DataStoreImpl
import androidx.datastore.core.DataStoreInMemoryCache

typealias DataStoreCore = DataStoreImpl<Any?>

val DataStoreImpl<Any?>.cache: DataStoreInMemoryCache<Any?>
    get() = callPrivate(DataStoreImpl::class.java, "access\$getInMemoryCache\$p", this) as DataStoreInMemoryCache<Any?>

fun DataStoreInMemoryCache<Any?>.currentState() = currentState
