// kotlin.Unit (INSTANCE renamed a); Java callers see yj/b0_2.java
package yj

typealias b0_2 = Unit

val Unit.a: Unit get() = Unit
