package n3

import android.net.Uri
import androidx.navigation.NavHostController

/**
 * The home route's four-argument callback (SettingsNavGraph, kind 1): plays a downloaded episode, the watch route
 * with the anime id, the episode, the file and its title (the route's offlinePath and offlineTitle). The same R8 class
 * as app.text.style.DispatchedFunction (kind 1, which also adds the saved resume point); that file is core-compose's
 * and pending, so this stands for it until it builds.
 */
class c_2(private val kind: Int, private val navigator: NavHostController) : (Any?, Any?, Any?, Any?) -> Unit {
    override fun invoke(animeId: Any?, episode: Any?, path: Any?, title: Any?) {
        navigator.navigate(
            "watch/$animeId/$episode?offlinePath=" + Uri.encode(path?.toString().orEmpty()) +
                "&offlineTitle=" + Uri.encode(title?.toString().orEmpty())
        )
    }
}
