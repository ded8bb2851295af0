// runtime.UiComposer -> androidx.compose.runtime.Composer
package runtime

typealias UiComposer = androidx.compose.runtime.Composer
