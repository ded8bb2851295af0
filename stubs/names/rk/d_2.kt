// Hands on to kotlin.random.Random (stdlib); the int argument of the constructor is unused.
package rk

abstract class d_2(@Suppress("UNUSED_PARAMETER") unused: Int) : kotlin.random.Random()
