package com.gallavex.belvirel.data.models

/**
 * The home screen layout: its rows in order, each shown or hidden.
 */
data class LayoutConfig(val rows: List<LayoutRow>) {

    /** Keeps the first entry of each row id. */
    fun sanitize(): LayoutConfig = LayoutConfig(rows.distinctBy { it.id })

    /** Appends, visible, every row the saved layout lacks (rows added by newer versions). */
    fun mergeWithDefaults(): LayoutConfig {
        val present = rows.map { it.id }.toSet()
        return LayoutConfig(rows + DEFAULT.rows.filter { it.id !in present })
    }

    fun setVisible(id: RowId, visible: Boolean): LayoutConfig =
        LayoutConfig(rows.map { if (it.id == id) it.copy(visible = visible) else it })

    /** Moves the row at [from] to [to]; indices outside the list change nothing. */
    fun reorder(from: Int, to: Int): LayoutConfig {
        if (from !in rows.indices || to !in rows.indices || from == to) return this
        val list = rows.toMutableList()
        list.add(to, list.removeAt(from))
        return LayoutConfig(list)
    }

    fun moveUp(id: RowId): LayoutConfig {
        val index = rows.indexOfFirst { it.id == id }
        return if (index > 0) reorder(index, index - 1) else this
    }

    fun moveDown(id: RowId): LayoutConfig {
        val index = rows.indexOfFirst { it.id == id }
        return if (index >= 0) reorder(index, index + 1) else this
    }

    companion object {
        /** Every row, visible, in declaration order. */
        val DEFAULT: LayoutConfig = LayoutConfig(RowId.entries.map { LayoutRow(it, true) })
    }
}
