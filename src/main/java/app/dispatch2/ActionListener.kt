package app.dispatch2

/**
 * The classic home list's card clicks (HomeListContent): [kind] 18 is the featured list, 19 to 25 the layout rows of
 * kinds 2 to 8; each hands the clicked item to [onSelect].
 */
class ActionListener(private val onSelect: (Any?) -> Any?, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(item: Any?) {
        onSelect(item)
    }
}
