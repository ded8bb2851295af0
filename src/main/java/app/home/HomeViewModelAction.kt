package app.home

/**
 * A home screen button bound to the view model; [code] picks what it does: 0 refresh (settings
 * tab), 1 retry after an error, 2 retry from the notice, 3 reload continue watching.
 */
class HomeViewModelAction(
    val viewModel: HomeViewModel,
    val code: Int,
) : () -> Unit {
    override fun invoke() {
        when (code) {
            3 -> viewModel.reload()
            else -> viewModel.loadHome(true)
        }
    }
}
