// kotlin.jvm.functions.Function1 (here ComposeUiNode.ApplyOnDeactivatedNodeAssertion; ComposeUiNode is internal to Kotlin callers)
package u2

typealias d_2 = (Nothing) -> Unit
