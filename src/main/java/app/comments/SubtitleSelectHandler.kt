package app.comments

/**
 * Callback whose behaviour depends on [mode]:
 * modes 0, 1 and 3 select the subtitle whose URL is the argument,
 * mode 2 switches server keeping the current subtitle, and
 * mode 4 switches server without subtitle information.
 * In modes 2 and 4 the argument is a server label.
 */
class SubtitleSelectHandler(
    private val session: WatchUiState,
    private val listener: WatchViewModel,
    private val mode: Int
) : (String) -> Unit {

    /**
     * Takes its arguments in the reverse order of the primary constructor and always uses mode 4.
     */
    constructor(listener: WatchViewModel, session: WatchUiState) : this(session, listener, 4)

    override fun invoke(url: String) {
        when (mode) {
            0 -> {
                // With no URL match, the label passed on is null. Otherwise the title wins over
                // the resolved language.
                val subtitle = session.availableSubtitles.firstOrNull { it.url == url }
                listener.lang(url, subtitle?.title ?: subtitle?.resolvedLang)
            }
            1 -> {
                val subtitle = session.availableSubtitles.firstOrNull { it.url == url }
                listener.lang(url, subtitle?.title ?: subtitle?.resolvedLang)
            }
            2 -> {
                // The argument is a server label here, so the subtitle is found by the current
                // subtitle URL instead.
                val subtitle = session.availableSubtitles.firstOrNull { it.url == session.currentSubtitleUrl }
                listener.changeServer(
                    url,
                    session.pendingResumePosition,
                    session.pendingResumeRate,
                    subtitle?.title ?: subtitle?.resolvedLang,
                    subtitle?.language ?: subtitle?.lang
                )
            }
            3 -> {
                val subtitle = session.availableSubtitles.firstOrNull { it.url == url }
                listener.lang(url, subtitle?.title ?: subtitle?.resolvedLang)
            }
            else -> {
                // Every mode other than 0 to 3 lands here, not only 4, and the server switch
                // carries no subtitle title or language.
                listener.changeServer(url, session.pendingResumePosition, session.pendingResumeRate, null, null)
            }
        }
    }
}
