// kotlin.jvm.functions.Function1; Java callers see ok/k.java
package ok

typealias k = (Any?) -> Unit
