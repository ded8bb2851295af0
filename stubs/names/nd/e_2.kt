// Hands on to com.google.firebase.components.ComponentFactory (firebase-components): f = create; k = ComponentContainer.get(Qualified).
package nd

import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.components.Qualified

interface e_2 : ComponentFactory<Any> {
    fun f(container: ComponentContainer): Any

    override fun create(container: ComponentContainer): Any = f(container)
}

/** ComponentContainer.get(Qualified) */
fun <T> ComponentContainer.k(qualified: Qualified<T>): T = get(qualified)
