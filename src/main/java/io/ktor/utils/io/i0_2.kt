package io.ktor.utils.io

import app.home.HomeViewModel

/** R8-merged one-argument lambdas, one class; [kind] picks which: 13 removes a continue-watching entry, by its anime id, from [target]'s row. */
class i0_2(private val kind: Int, private val target: Any?) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        when (kind) {
            else -> {
                val viewModel = target as HomeViewModel
                viewModel.uiState.value.continueWatching.firstOrNull { it.effectiveAnimeId == arg }
                    ?.let(viewModel::removeContinueWatchingItem)
            }
        }
    }
}
