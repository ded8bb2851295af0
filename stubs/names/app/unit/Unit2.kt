// kotlin.Unit (its INSTANCE under the names the callers use); Java callers see Unit2.java
package app.unit

typealias Unit2 = Unit

val Unit.INSTANCE: Unit get() = Unit
val Unit.instance: Unit get() = Unit
val Unit.value: Unit get() = Unit
