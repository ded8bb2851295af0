// kotlin.jvm.functions.Function2 (the ComposeUiNode.SetXxx setters; ComposeUiNode is internal to Kotlin callers)
package u2

typealias e_2 = (Nothing, Nothing) -> Unit
