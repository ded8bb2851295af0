/*
 * Passes each received string to the target's moveToFolder.
 */
package app.ui5

class StringCallback(
    val target: AnimeDetailViewModel,
    val mode: Int,
) : (String) -> Unit {
    override fun invoke(it: String) {
        target.moveToFolder(it)
    }
}
