package app.animelist

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import app.snapshot.shouldExecute

/**
 * The library grid's header item (LibraryGridContent, when the header is not hidden): it shows [headerContent],
 * the filter panel that a wide layout shows above the grid, with the plain Modifier (no file gives it another).
 */
class HeaderLambda(val headerContent: ComposableLambda, val kind: Int) : (LazyGridItemScope, Composer, Int) -> Unit {
    override fun invoke(scope: LazyGridItemScope, composer: Composer, changed: Int) {
        if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
            headerContent.invoke(Modifier, composer, 6)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
