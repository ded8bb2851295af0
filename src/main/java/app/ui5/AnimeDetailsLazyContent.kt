/*
 * Adds the detail screen's five sections to a lazy list builder. A fixed first item comes first.
 * It is followed by four items built from the constructor's states and lists: episodes with the
 * header, related seasons with recommendations and watch progress, server info with details, and
 * studios with tags. Every content object after the first is passed to o1.e_2 together with its
 * own constant number and true.
 */
package app.ui5

import app.download.ComposeContentLambda
import app.animelist.ComposeLambda
import app.lazylayout.LazyBuilder
import app.snapshot.MutableState2
import com.gallavex.belvirel.data.models.ServerInfo

/** Adds the item sections of the anime details LazyColumn. */
class AnimeDetailsLazyContent(
    private val serverInfo: ServerInfo,
    private val episodesState: MutableState2<Any?>,
    private val headerState: MutableState2<Any?>,
    private val recommendationsState: MutableState2<Any?>,
    private val watchProgressState: MutableState2<Any?>,
    private val detailsState: MutableState2<Any?>,
    private val tagsState: MutableState2<Any?>,
    private val episodes: List<*>,
    private val relatedSeasons: List<*>,
    private val recommendations: List<*>,
    private val studios: List<*>,
) : (LazyBuilder) -> Unit {
    /**
     * Each item is added with a null key, so in this method only the order of these calls tells
     * the sections apart. Moving a call moves its section.
     */
    override fun invoke(scope: LazyBuilder) {
        scope.addItem(key = null, content = DownloadDialogKt.composableLambda23)
        scope.addItem(
            key = null,
            content = o1.e_2(-213421710, MenuContent(episodesState, episodes, headerState), true),
        )
        // This content object receives the episodes and both progress states along with the
        // related seasons and recommendations, and it is built with the trailing value 1.
        scope.addItem(
            key = null,
            content = o1.e_2(
                -1548795439,
                ComposeContentLambda(
                    relatedSeasons,
                    recommendations,
                    episodesState,
                    recommendationsState,
                    watchProgressState,
                    episodes,
                    1,
                ),
                true,
            ),
        )
        // ComposeLambda is built with 9 and the server info plus details state here, and with 10
        // and the studios plus tags state below.
        scope.addItem(
            key = null,
            content = o1.e_2(1410798128, ComposeLambda(9, serverInfo, detailsState), true),
        )
        scope.addItem(
            key = null,
            content = o1.e_2(75424399, ComposeLambda(10, studios, tagsState), true),
        )
    }
}
