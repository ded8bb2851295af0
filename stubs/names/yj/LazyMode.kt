// kotlin.LazyThreadSafetyMode
package yj

typealias LazyMode = kotlin.LazyThreadSafetyMode
