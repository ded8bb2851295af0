// kotlin.coroutines.CombinedContext (internal in the stdlib): built through CoroutineContext.plus
package dk

typealias b_2 = kotlin.coroutines.CoroutineContext

fun b_2(left: kotlin.coroutines.CoroutineContext, element: kotlin.coroutines.CoroutineContext.Element): kotlin.coroutines.CoroutineContext = left + element
