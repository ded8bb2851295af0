// kotlin.Lazy
package yj

typealias LazyValue<T> = kotlin.Lazy<T>
