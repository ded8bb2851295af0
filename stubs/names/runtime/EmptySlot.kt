// runtime.EmptySlot -> the type of androidx.compose.runtime.Composer.Empty (an anonymous object): Any.
package runtime

typealias EmptySlot = Any
