/*
 * Fills a lazy list scope for the downloads screen in a fixed order: a leading item, a header,
 * then each anime group's header item followed by its task rows, and a bottom spacer last. Each
 * content object is wrapped through o1.e_2 with its own integer before being added with p or q.
 * The number of rows per group comes from splitting its tasks into chunks of at most maxColumns.
 */
package app.home

import anime.GroupHeaderContent
import app.lazylayout.i_2
import listkey.IndexedItemKey
import listtype.IndexedContentType
import ok.a_2
import ok.o_2

class DownloadsListContent(
    val downloads: List<DownloadAnimeGroup>,
    val navController: a_2,
    val tabIndex: Int,
    val columnCount: Int,
    val spacing: Int,
    val maxColumns: Int,
    val onItemClick: o_2,
) : kotlin.jvm.functions.Function1<i_2, Unit> {

    override fun invoke(scope: i_2) {
        val leading = LeadingItemContent(1, navController)
        i_2.p(scope, null, o1.e_2(-571217216, leading, true), 3)
        val header = DownloadsHeaderContent(tabIndex, columnCount, spacing)
        i_2.p(scope, "downloads-header", o1.e_2(667749353, header, true), 2)
        downloads.forEachIndexed { index, anime ->
            val key = v1.n_2.y("anime-", anime.animeId)
            val groupHeader = GroupHeaderContent(index, anime)
            i_2.p(scope, key, o1.e_2(959028828, groupHeader, true), 2)
            // Episodes are laid out in rows of maxColumns items
            val chunked = zj.n_2.E(anime.tasks, maxColumns)
            val rowKey = GroupRowKey(anime, 2, 0.toByte())
            // With 7 tasks and maxColumns 3, the chunks hold 3, 3 and 1 tasks, so size is 3.
            val size = chunked.size
            val itemKey = IndexedItemKey(16, rowKey, chunked)
            val contentType = IndexedContentType(6, chunked)
            val row = EpisodeRowContent(chunked, index, maxColumns, onItemClick)
            scope.q(size, itemKey, contentType, o1.e_2(2039820996, row, true))
        }
        i_2.p(scope, "downloads-bottom-spacer", DownloadsComposables.bottomSpacer, 2)
    }
}
