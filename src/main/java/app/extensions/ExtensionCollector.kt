/*
 * ExtensionCollector is one Function1 whose behaviour is picked by mode, working against the
 * shared items list the caller passes in. Modes 0 to 2 append the argument, or the elements of a
 * list argument, to items. Mode 3 returns a copy of an ExtensionBundle whose repositories are
 * rebuilt from the old ones plus items. Mode 5 and every other mode read items back and hand each
 * entry, with the argument, to helper calls. Every mode except 3 returns Unit.
 */
package app.extensions

// Shared callback body; `mode` selects which of the bundled callbacks runs.
class ExtensionCollector(val mode: Int, val items: ArrayList<Any?>) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (mode) {
            0 -> {
                // A null or non-list argument adds nothing, because the safe cast falls back to an
                // empty list.
                for (item in p1 as? List<*> ?: emptyList<Any>()) {
                    (items as MutableCollection<Any?>).add(item)
                }
            }
            // Modes 1 and 2 add the argument as it is, null included.
            1 -> (items as MutableCollection<Any?>).add(p1)
            2 -> (items as MutableCollection<Any?>).add(p1)
            3 -> {
                // Any argument that is not an ExtensionBundle throws a ClassCastException here.
                val bundle = p1 as ExtensionBundle
                return bundle.copy(
                    repositories = zj.n_2.G(zj.n_2.c0(bundle.repositories, items))
                )
            }
            4 -> {
                val arr = p1 as s2.d1_2
                // In modes 4 and up, the list is read by index up to the size taken before the
                // loop, so items must not grow while it runs.
                val len = items.size
                for (i in 0 until len) {
                    val slice = items[i] as h0.j_2
                    val arr2 = slice.b
                    val arr3 = slice.i
                    if (slice.k == Int.MIN_VALUE) b0.b_2.a("position() should be called first")
                    val len2 = arr2.size
                    for (j in 0 until len2) {
                        // Element j is paired with entries 2j and 2j+1 of the second array. For
                        // the pair (3, -1), packed becomes 0x3_FFFFFFFF, and the mask on the
                        // second value stops its sign extension from filling the high half.
                        val ext = arr2[j] as s2.e1_2
                        // x in the high 32 bits, y in the low 32 bits
                        val packed = arr3[j * 2].toLong() shl 32 or (arr3[j * 2 + 1].toLong() and 0xFFFFFFFFL)
                        val code = r3.j_2.d(packed, slice.c)
                        if (slice.g) s2.d1_2.v(arr, ext, code)
                        else s2.d1_2.t(arr, ext, code)
                    }
                }
            }
            5 -> {
                val repo = p1 as s2.d1_2
                val len = items.size
                for (i in 0 until len) {
                    s2.d1_2.n(repo, items[i] as s2.e1_2, 0, 0)
                }
            }
            else -> {
                // Any mode outside 0 to 5, negatives included, lands here.
                val repo = p1 as s2.d1_2
                val len = items.size
                for (i in 0 until len) {
                    s2.d1_2.j(repo, items[i] as s2.e1_2, 0, 0)
                }
            }
        }
        return Unit
    }
}
