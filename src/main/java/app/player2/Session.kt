/*
 * An immutable holder of a header map, compared by value.
 */
package app.player2

data class Session(val headers: Map<String, String>)
