// kotlin.jvm.functions.Function3; Java callers see ok/n_2.java
package ok

typealias n_2 = (Any?, Any?, Any?) -> Unit
