// kotlin.Lazy
package yj

typealias q_2 = kotlin.Lazy<Any?>
