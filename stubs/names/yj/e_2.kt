// kotlin.Function
package yj

typealias e_2 = kotlin.Function<*>
