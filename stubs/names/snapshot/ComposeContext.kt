// snapshot.ComposeContext -> androidx.compose.runtime.Composer
package snapshot

typealias ComposeContext = androidx.compose.runtime.Composer
