package app.home

import g1.U
import g1.X

/**
 * Two-argument callback for an anime row: its content, its restart, or its item key.
 */
class RowLambda : Function2<Any?, Any?, Any?> {
    val kind: Int
    val row: AnimeRow

    // The first argument is not used; this constructor always builds the restart body.
    constructor(flags: Int, row: AnimeRow) {
        kind = 1
        this.row = row
    }

    /**
     * marker is not read. Kind 0 builds content, 1 the restart, and any other value the item key.
     */
    constructor(row: AnimeRow, kind: Int, marker: Byte) {
        this.kind = kind
        this.row = row
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = p1 as g1.s_2
                val changed = p2 as Int
                if (composer.U(changed and 1, (changed and 3) != 2)) {
                    HomeComposables.AnimeRowSection(row, composer, 0)
                } else {
                    composer.X()
                }
                return Unit
            }
            1 -> {
                val composer = p1 as g1.s_2
                // The restart passes g1.t_2.L(1) rather than flags from the caller.
                val changed = g1.t_2.L(1)
                HomeComposables.AnimeRowSection(row, composer, changed)
                return Unit
            }
            else -> {
                val index = p1 as Int
                // For example, row.id 5 and index 3 give "anime-5-row-3". Keys are distinct only
                // while row ids are.
                return "anime-" + row.id + "-row-" + index
            }
        }
    }
}
