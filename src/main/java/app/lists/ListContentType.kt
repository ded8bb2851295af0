package app.lists

/**
 * The content type of a lazy row's item built from [list] (LazyListScope.items(list)'s contentType, left at its
 * default): every item has the type null. [kind] says which row built it; all rows answer alike.
 */
class ListContentType(val kind: Int, val list: List<*>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        list[index]
        return null
    }
}
