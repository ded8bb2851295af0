// Join: v2.f1_2 hands on to androidx.compose.ui.platform.ClipboardManager.
package v2

typealias f1_2 = androidx.compose.ui.platform.ClipboardManager
