// kotlin.Lazy
package yj

typealias i_2 = kotlin.Lazy<Any?>
