// actors.MessageActor hands on to androidx.datastore.core.SimpleActor (remainingMessages.value is the AtomicInteger its AtomicInt counts with).
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "UNCHECKED_CAST")
package actors

import androidx.datastore.core.AtomicInt
import androidx.datastore.core.SimpleActor

typealias MessageActor = SimpleActor<Any?>

val AtomicInt.value: Any
    get() = AtomicInt::class.java.getDeclaredField("delegate").apply { isAccessible = true }.get(this)
