// kotlin.jvm.functions.Function6; Java callers see ok/s_2.java
package ok

typealias s_2 = (Any?, Any?, Any?, Any?, Any?, Any?) -> Unit
