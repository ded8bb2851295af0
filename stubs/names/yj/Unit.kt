// kotlin.Unit
package yj

typealias Unit = kotlin.Unit
