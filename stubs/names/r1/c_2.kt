// Join: r1.c_2 hands on to androidx.compose.runtime.saveable.SaverScope.
package r1

typealias c_2 = androidx.compose.runtime.saveable.SaverScope
