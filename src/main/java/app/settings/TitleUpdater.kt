/*
 * Forwards an id and title to owner.updateTitle.
 */
package app.settings

internal class TitleUpdater(
    private val owner: SettingsViewModel,
) : (String, String) -> Unit {

    override fun invoke(
        id: String,
        title: String,
    ) {
        owner.updateTitle(id, title)
    }
}
