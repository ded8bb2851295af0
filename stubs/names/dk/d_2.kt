// kotlin.coroutines.ContinuationInterceptor.Key (the companion, renamed r)
package dk

typealias d_2 = kotlin.coroutines.ContinuationInterceptor.Key

val kotlin.coroutines.ContinuationInterceptor.Key.r: kotlin.coroutines.ContinuationInterceptor.Key get() = kotlin.coroutines.ContinuationInterceptor.Key
