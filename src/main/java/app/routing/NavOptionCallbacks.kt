package app.routing

import androidx.navigation.NavOptionsBuilder

/**
 * Navigation options picked by [kind]: 9, 12, 14 and 16 (entering home after sign-in (12: ActionTask's sign-in
 * follow-up), auth after sign-out as the first commit's session-ended redirect does with NavActionLambda 14, returning to auth)
 * clear the whole back stack; the other kinds (13, 15: opening a details page) only keep a single
 * copy on top.
 */
class NavOptionCallbacks(private val kind: Int) : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        when (kind) {
            9, 12, 14, 16 -> builder.popUpTo(0) { inclusive = true }
            else -> builder.launchSingleTop = true
        }
    }
}
