/*
 * Pairs an optional anilistId with an optional malId.
 */
package app.chat3

data class W2gResolvedIds(val anilistId: Int?, val malId: Int?)
