// kotlin.coroutines.Continuation
package dk

typealias Continuation<T> = kotlin.coroutines.Continuation<T>
