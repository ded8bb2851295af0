// Join: reflect.l_2 hands on to kotlin.reflect.KProperty1.
package reflect

typealias l_2 = kotlin.reflect.KProperty1<*, *>
