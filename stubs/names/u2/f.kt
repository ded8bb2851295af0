// kotlin.jvm.functions.Function0 (here ComposeUiNode.Constructor; ComposeUiNode is internal to Kotlin callers)
package u2

typealias f = () -> Any
