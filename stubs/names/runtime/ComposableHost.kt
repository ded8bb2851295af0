// runtime.ComposableHost -> androidx.compose.runtime.ControlledComposition
package runtime

typealias ComposableHost = androidx.compose.runtime.ControlledComposition
