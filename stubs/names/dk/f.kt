// kotlin.coroutines.CoroutineContext.Element
package dk

typealias f = kotlin.coroutines.CoroutineContext.Element
