/*
 * Renders the pagination row at the bottom of the comment list and hands a tap to
 * CommentSectionContent.loadMore, along with the shared mutable states that loadMore receives. The
 * row itself reads only isLoading. While it is true, the row cannot be clicked and shows a
 * spinner, so no second request starts from here until the flag is cleared. The other states are
 * passed through unchanged, and any updates to them come from loadMore rather than from this
 * composable.
 */
package app.comments

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.data.WatchRepository
import app.theme.ThemeTokens as ColorTokens
import com.gallavex.belvirel.data.models.Comment
import kotlinx.coroutines.CoroutineScope

/**
 * "Load more" row at the end of the comment list. It shows a small spinner
 * while [isLoading] is true; when idle it shows a clickable "LOAD MORE" label
 * that drives [CommentSectionContent.loadMore] for the given [page].
 */
@Composable
fun LazyItemScope.LoadMoreItem(
    page: Int,
    api: WatchRepository,
    isLoading: MutableState<Boolean>,
    comments: MutableState<List<Comment>>,
    hasMore: MutableState<Boolean>,
    errorMessage: MutableState<String?>,
    currentPage: MutableIntState,
    totalComments: MutableIntState,
    serverId: String,
    scope: CoroutineScope,
) {
    // The lambda is remembered with page, api, serverId and scope as keys. The MutableState and
    // MutableIntState arguments are not keys, so a recomposition that passes different state
    // objects keeps calling loadMore with the ones captured first.
    val loadMore = remember(page, api, serverId, scope) {
        {
            // page is the value this row was composed with, not currentPage. The row must be
            // recomposed with a new page before a tap asks for a different one.
            CommentSectionContent.loadMore(
                page = page,
                api = api,
                isLoading = isLoading,
                comments = comments,
                hasMore = hasMore,
                errorMessage = errorMessage,
                currentPage = currentPage,
                totalComments = totalComments,
                serverId = serverId,
                scope = scope,
            )
        }
    }
    // The outer box only adds the 16 dp side gap and the 8 dp vertical gap around the button.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
    ) {
        // The clip comes before background and clickable, so the fill and the ripple stay inside
        // the 12 dp rounded corners even though the background uses RectangleShape. The border and
        // fill are drawn at half alpha over the theme colors.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(12.dp))
                .border(1.dp, ColorTokens.borderColor().copy(alpha = 0.5f), RoundedCornerShape(12.dp))
                .background(ColorTokens.surfaceColor().copy(alpha = 0.5f), RectangleShape)
                .clickable(enabled = !isLoading.value, onClick = {
                    loadMore()
                })
                .padding(vertical = 10.dp),
            contentAlignment = Alignment.Center,
        ) {
            // isLoading.value is read both here and in clickable, so one change to it swaps the
            // content and toggles clickability in the same recomposition.
            if (isLoading.value) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // A 12 dp spinner with a 1.5 dp stroke, sized to sit beside the 11 sp label.
                    CircularProgressIndicator(Modifier.size(12.dp), strokeWidth = 1.5.dp, color = Color.White)
                    Text(
                        "Loading...",
                        color = ColorTokens.loadingTextColor(),
                        fontSize = 11.sp,
                        fontWeight = FontWeight.Bold,
                        letterSpacing = 0.8.sp,
                    )
                }
            } else {
                // This is the idle label. Its letter spacing is wider (1.5 sp) than the loading
                // text's (0.8 sp).
                Text(
                    "LOAD MORE",
                    color = ColorTokens.actionTextColor(),
                    fontSize = 11.sp,
                    fontWeight = FontWeight.Bold,
                    letterSpacing = 1.5.sp,
                )
            }
        }
    }
}
