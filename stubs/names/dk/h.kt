// kotlin.coroutines.EmptyCoroutineContext (INSTANCE renamed r)
package dk

typealias h = kotlin.coroutines.EmptyCoroutineContext

val kotlin.coroutines.EmptyCoroutineContext.r: kotlin.coroutines.EmptyCoroutineContext get() = kotlin.coroutines.EmptyCoroutineContext
