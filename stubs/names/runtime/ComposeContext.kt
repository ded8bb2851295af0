// runtime.ComposeContext -> androidx.compose.runtime.Composer
package runtime

typealias ComposeContext = androidx.compose.runtime.Composer
