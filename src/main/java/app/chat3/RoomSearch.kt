package app.chat3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.T
import app.ui.compose2.PreviewContentLambda
import kotlinx.coroutines.CoroutineScope

/*
 * The pieces of the rooms list that SearchPanelContent (app.ui3) and the rooms screen draw: the search field's
 * placeholder and icon, the count, the empty state and the room cards.
 */

/** The room search field's placeholder: the first commit's grey "Search rooms..." (PreviewContentLambda 28). */
val SearchPlaceholder: @Composable () -> Unit = { PreviewContentLambda(28).invoke(currentComposer, 0) }

/** The room search field's leading icon: the first commit's muted search icon (PreviewContentLambda's last branch). */
val SearchLeadingIcon: @Composable () -> Unit = { PreviewContentLambda(29).invoke(currentComposer, 0) }

/** How many rooms the list shows: [count] matches of a search ([isSearch]) or open rooms. */
@Composable
fun ResultCount(count: Int, isSearch: Boolean, modifier: Modifier) {
    val rooms = if (count == 1) "room" else "rooms"
    Text(if (isSearch) "$count matching $rooms" else "$count $rooms", modifier, color = T.textMuted, fontSize = 12.sp)
}

/** No room to show: none matches [query] ([isSearch]) or none is open; [onCreate] asks for a new room. */
@Composable
fun EmptyRooms(query: String, isSearch: Boolean, onCreate: () -> Unit) {
    Column(Modifier.fillMaxWidth().padding(24.dp), Arrangement.spacedBy(8.dp), Alignment.CenterHorizontally) {
        Text(if (isSearch) "No rooms match \"$query\"" else "No rooms yet", color = T.textMuted)
        TextButton(onCreate) { Text("Create a room") }
    }
}

/**
 * The cards of [uiState]'s filtered rooms (ChatItemsLambda's room items): a tap runs the card's JoinRoomAction with the
 * list's join states, [lockedRoom] (a locked room waiting for its password), [passwordText], [joinError] and
 * [joining]; once joined [onOpenRoom] gets the invite code and the password.
 */
fun LazyListScope.roomResults(
    uiState: State<W2gUiState>, scope: CoroutineScope, viewModel: HomeViewModel, onOpenRoom: Function2<String, String, Unit>,
    lockedRoom: MutableState<*>, passwordText: MutableState<*>, joinError: MutableState<*>, joining: MutableState<*>,
) {
    items(uiState.value.filteredRooms, key = { it.id }) { room ->
        ActionConstants.JoinRoomItem(room, { JoinRoomAction(room, lockedRoom, passwordText, joinError, joining, onOpenRoom, scope, viewModel).a() },
            currentComposer, 0)
    }
}
