// kotlin.coroutines.Continuation
package continuations

typealias Continuation<T> = kotlin.coroutines.Continuation<T>
