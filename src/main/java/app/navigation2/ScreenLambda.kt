/*
 * Renders one of two screens for a destination, wiring both the same way. Opening an item
 * navigates to info/{id} with the given id, and back pops the current entry off the stack.
 */
package app.navigation2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import newonapp.NewOnAppScreen
import search.SearchScreen
import search.SearchViewModel

/** Destination content: mode 0 shows the "new on app" list, any other mode the search screen. */
class ScreenLambda(
    private val viewModel: SearchViewModel,
    private val navController: NavHostController,
    private val mode: Int,
) {
    @Composable
    fun Content() {
        when (mode) {
            0 -> {
                // remember keyed on navController keeps the same lambda across recompositions and
                // rebuilds it only if a different controller is passed. Without it, the screen
                // would get a new callback on every recomposition.
                val onOpen: (String) -> Unit = remember(navController) {
                    { animeId: String -> navController.navigate("info/$animeId") }
                }
                // popBackStack returns a Boolean, which is dropped because the lambda is typed to
                // return Unit.
                val onBack: () -> Unit = remember(navController) {
                    { navController.popBackStack() }
                }
                NewOnAppScreen(
                    viewModel,
                    onOpen = onOpen,
                    onBack = onBack,
                )
            }

            else -> {
                // The same callbacks as in mode 0; for example, the "search" route passes mode 1
                // and lands in this branch.
                val onOpen: (String) -> Unit = remember(navController) {
                    { animeId: String -> navController.navigate("info/$animeId") }
                }
                val onBack: () -> Unit = remember(navController) {
                    { navController.popBackStack() }
                }
                SearchScreen(
                    viewModel,
                    onOpen = onOpen,
                    onBack = onBack,
                )
            }
        }
    }
}
