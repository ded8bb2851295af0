// v2.GameRepository -> androidx.compose.ui.platform.UriHandler (= v2.t0_2: AppContent hands its uriHandler to the graph's games route)
package v2

typealias GameRepository = androidx.compose.ui.platform.UriHandler
