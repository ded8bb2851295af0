/*
 * Navigates to a start route when invoked. Variant 0 targets "auth" with NavOptionCallbacks(16),
 * and any other variant targets "home?" with NavOptionCallbacks(9); the update state can divert
 * either route through the update screen first.
 */
package app.navigation2

import androidx.navigation.NavHostController
import app.routing.NavOptionCallbacks
import app.update.UpdateState

class AuthRedirectHandler(
    private val navigator: NavHostController,
    private val authState: g1.w2<UpdateState>,
    private val variant: Int
) : () -> Unit {
    override fun invoke() {
        // A required or still unknown update sends the user through the update screen first.
        val route = if (variant == 0) {
            var destination = "auth"
            val state = authState.value
            val needsUpdate = state.updateRequired == true
            if (needsUpdate) {
                destination = "update?next=${"auth".replace("/", "_")}"
            } else if (state.updateRequired == null) {
                destination = "update?next=${"auth".replace("/", "_")}"
            }
            destination
        } else {
            var destination = "home?${emptyList<String>().joinToString(separator = "&")}"
            val state = authState.value
            // Both true and null wrap the route as "update?next=<route>" with every "/" replaced
            // by "_"; only false leaves it as it is. For example, a non-zero variant with null
            // gives "update?next=home?".
            if (state.updateRequired == true) {
                destination = "update?next=${destination.replace("/", "_")}"
            } else if (state.updateRequired == null) {
                destination = "update?next=${destination.replace("/", "_")}"
            }
            destination
        }
        navigator.navigate(route, NavOptionCallbacks(if (variant == 0) 16 else 9))
    }
}
