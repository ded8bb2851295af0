/*
 * Wraps a two-argument callback as a one-argument function; kind decides how the single argument
 * is split into the pair passed on.
 */
package app.home

/**
 * Adapts a one-argument callback to a two-argument [callback].
 */
class CallbackAdapter(
    val kind: Int,
    val callback: Function2<Any?, Any?, Any?>
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        // Kinds 0 and 1 behave the same, passing the NavTab with null. Any kind outside 0 to 3
        // takes the last branch.
        when (kind) {
            0 -> {
                val newTab = p1 as NavTab
                callback.invoke(newTab, null)
            }
            1 -> {
                val newTab = p1 as NavTab
                callback.invoke(newTab, null)
            }
            2 -> {
                val converter = u.c_2.j
                val animation = p1 as u.h
                val value = animation.e.value
                val velocity = converter.b.invoke(animation.f)
                callback.invoke(value, velocity)
            }
            3 -> {
                val change = p1 as o2.u_2
                // The low 32 bits of the packed position change hold the y delta.
                val delta = Float.fromBits((o2.t_2.h(change, false) and 0xffffffffL).toInt())
                callback.invoke(change, delta)
                // change.a() runs only after callback returns, so the callback sees the change
                // before that call.
                change.a()
            }
            else -> {
                val coordinates = p1 as s2.v_2
                val size = coordinates.t()
                val sizeValue = r3.l_2(size)
                val position = coordinates.V(0L)
                val offset = a2.b_2(position)
                // The callback receives the size from coordinates.t() and the position of local
                // point 0L, both wrapped.
                callback.invoke(sizeValue, offset)
            }
        }
    }
}
