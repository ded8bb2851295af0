/*
 * Pairs a typed RowId with a visibility flag for one layout row.
 */
package com.gallavex.belvirel.data.models

data class LayoutRow(
    val id: RowId,
    val visible: Boolean
)
