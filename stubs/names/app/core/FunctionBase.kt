// kotlin.Function
package app.core

typealias FunctionBase = kotlin.Function<*>
