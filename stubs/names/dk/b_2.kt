// kotlin.coroutines.CombinedContext (internal in the stdlib): built through CoroutineContext.plus; j = minusKey, r = get
package dk

typealias b_2 = kotlin.coroutines.CoroutineContext

/** CombinedContext(left, element): R8's call sites pass the element first. */
fun b_2(element: kotlin.coroutines.CoroutineContext.Element, left: kotlin.coroutines.CoroutineContext): kotlin.coroutines.CoroutineContext = left + element

fun kotlin.coroutines.CoroutineContext.j(key: kotlin.coroutines.CoroutineContext.Key<*>): kotlin.coroutines.CoroutineContext = minusKey(key)

fun <E : kotlin.coroutines.CoroutineContext.Element> kotlin.coroutines.CoroutineContext.r(key: kotlin.coroutines.CoroutineContext.Key<E>): E? = get(key)
