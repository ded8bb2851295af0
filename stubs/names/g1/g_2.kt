// g1.g_2 -> the type of androidx.compose.runtime.Composer.Empty (an anonymous object): Any.
package g1

typealias g_2 = Any
