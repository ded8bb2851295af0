// Ktor's ResponseObserver context element: the coroutine context the observer's handler runs in, looked up by its key.
package wn

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class a_2(val context: CoroutineContext) : AbstractCoroutineContextElement(a_2) {
    companion object Key : CoroutineContext.Key<a_2>
}
