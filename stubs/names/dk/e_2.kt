// kotlin.coroutines.ContinuationInterceptor
package dk

typealias e_2 = kotlin.coroutines.ContinuationInterceptor
