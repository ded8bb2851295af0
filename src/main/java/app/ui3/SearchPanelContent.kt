package app.ui3

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CoroutineScope
import app.theme.ThemeTokens as ColorTokens
import app.icons.dismissIcon
import app.vectors.confirmIcon
import app.chat3.HomeViewModel
import app.chat3.W2gUiState
import app.chat3.SearchPlaceholder
import app.chat3.SearchLeadingIcon
import app.chat3.ResultCount
import app.chat3.EmptyRooms
import app.chat3.roomResults

/**
 * Card shown inside an animated overlay: a title, a message, a key hint and
 * two side-by-side action buttons that move focus between each other.
 */
@Composable
fun AnimatedVisibilityScope.ConfirmDialogCard(
    title: String,
    message: String,
    dismissLabel: String,
    dismissFocusRequester: FocusRequester,
    focusManager: FocusManager,
    onDismiss: () -> Unit,
    confirmLabel: String,
    confirmFocusRequester: FocusRequester,
    onConfirm: () -> Unit
) {
    // Order matters here. The 380dp cap includes the 24dp side padding, so the card is at most
    // 332dp wide. The padding sits outside the clip and acts as a margin, so the clip's rounded
    // corners also shape the rectangular background.
    Column(
        modifier = Modifier
            .widthIn(max = 380.dp)
            .padding(horizontal = 24.dp)
            .clip(RoundedCornerShape(20.dp))
            .background(ColorTokens.surface, RectangleShape)
            .border(1.dp, ColorTokens.outline, RoundedCornerShape(20.dp))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) {
                // Consumes clicks so they do not reach what lies behind the card
            }
    ) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 20.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = title,
                color = ColorTokens.textPrimary,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center
            )
            Text(
                text = message,
                color = ColorTokens.textSecondary,
                fontSize = 13.sp,
                textAlign = TextAlign.Center,
                lineHeight = 19.sp
            )
            // This hint describes the key handling wired below: left/right moves between the
            // buttons and OK activates the focused one.
            Text(
                text = "\u2190 \u2192 move \u00b7 OK select \u00b7 Back cancel",
                color = ColorTokens.textSecondary.copy(alpha = 0.75f),
                fontSize = 11.sp,
                textAlign = TextAlign.Center
            )
        }
        Box(Modifier.fillMaxWidth().height(1.dp).background(ColorTokens.outline, RectangleShape))
        Row(Modifier.fillMaxWidth().height(52.dp)) {
            // The dismiss button's right target and the confirm button's left target point at each
            // other, so left and right key presses move only between these two buttons.
            DialogButton(
                label = dismissLabel,
                icon = dismissIcon,
                modifier = Modifier.weight(1f),
                isPrimary = false,
                focusRequester = dismissFocusRequester,
                focusProperties = { right = confirmFocusRequester },
                onClick = {
                    focusManager.clearFocus()
                    onDismiss()
                }
            )
            // This 1dp divider sits between two weight(1f) buttons, so each button gets half of
            // the width left after the divider.
            Box(Modifier.width(1.dp).fillMaxHeight().background(ColorTokens.outline, RectangleShape))
            DialogButton(
                label = confirmLabel,
                icon = confirmIcon,
                modifier = Modifier.weight(1f),
                isPrimary = true,
                focusRequester = confirmFocusRequester,
                focusProperties = { left = dismissFocusRequester },
                onClick = {
                    focusManager.clearFocus()
                    onConfirm()
                }
            )
        }
    }
}

/**
 * Search field with a result count, followed by a loading indicator,
 * an empty state or the list of matching rooms.
 */
@Composable
fun SearchPanelContent(
    padding: PaddingValues,
    viewModel: HomeViewModel,
    uiState: State<W2gUiState>,
    scope: CoroutineScope,
    onOpenRoom: (String, String) -> Unit,
    showCreateRoom: MutableState<Boolean>,
    pendingJoin: MutableState<*>,
    pendingEdit: MutableState<*>,
    pendingDelete: MutableState<*>,
    pendingPassword: MutableState<*>
) {
    Column(modifier = Modifier.fillMaxSize().padding(padding)) {
        // The field shows only what uiState holds. Every edit goes through the view model and
        // comes back as searchQuery.
        OutlinedTextField(
            value = uiState.value.searchQuery,
            onValueChange = viewModel::updateSearchQuery,
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
            placeholder = SearchPlaceholder,
            leadingIcon = SearchLeadingIcon,
            trailingIcon = {
                if (uiState.value.searchQuery.isNotEmpty()) {
                    // Clearing goes through the same view-model path as typing, so the list
                    // re-filters the same way.
                    IconButton(onClick = { viewModel.updateSearchQuery("") }) {
                        Icon(Icons.Default.Close, contentDescription = null)
                    }
                }
            },
            singleLine = true,
            shape = RoundedCornerShape(12.dp),
            colors = OutlinedTextFieldDefaults.colors(
                focusedTextColor = Color.White,
                unfocusedTextColor = Color.White,
                cursorColor = ColorTokens.accent,
                focusedBorderColor = ColorTokens.accent,
                unfocusedBorderColor = Color.White.copy(alpha = 0.2f)
            )
        )
        // The count appears only for a finished, non-empty result. A whitespace-only query counts
        // as no search, so it passes false.
        if (!uiState.value.isLoading && uiState.value.filteredRooms.isNotEmpty()) {
            ResultCount(
                uiState.value.filteredRooms.size,
                uiState.value.searchQuery.isNotBlank(),
                Modifier.padding(horizontal = 16.dp, vertical = 4.dp)
            )
        }
        // The loading check comes first. An empty list that arrives while loading shows the
        // spinner, not the empty state.
        if (uiState.value.isLoading) {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(color = ColorTokens.accent)
            }
        } else if (uiState.value.filteredRooms.isEmpty()) {
            // The query and its non-blank flag go to the empty state. Its action only raises
            // showCreateRoom; the dialog that reads it lives elsewhere.
            EmptyRooms(
                uiState.value.searchQuery,
                uiState.value.searchQuery.isNotBlank(),
                { showCreateRoom.value = true }
            )
        } else {
            LazyColumn(
                modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // The State itself is passed on, not its current value, together with the
                // pending-action states that list items can set.
                roomResults(
                    uiState,
                    scope,
                    viewModel,
                    onOpenRoom,
                    pendingJoin,
                    pendingEdit,
                    pendingDelete,
                    pendingPassword
                )
            }
        }
    }
}

/**
 * The content of ListItemContentLambda's animated overlay: the [ConfirmDialogCard] of its nine values, in the
 * card's order (title, message, dismiss label and focus, focus manager, onDismiss, confirm label and focus, onConfirm).
 */
class SearchPanelContent(
    private val title: String,
    private val message: String,
    private val dismissLabel: String,
    private val dismissFocusRequester: FocusRequester,
    private val focusManager: FocusManager,
    private val onDismiss: () -> Unit,
    private val confirmLabel: String,
    private val confirmFocusRequester: FocusRequester,
    private val onConfirm: () -> Unit,
) : (AnimatedVisibilityScope, androidx.compose.runtime.Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: AnimatedVisibilityScope, composer: androidx.compose.runtime.Composer, changed: Int) {
        val card: @Composable AnimatedVisibilityScope.() -> Unit = {
            ConfirmDialogCard(title, message, dismissLabel, dismissFocusRequester, focusManager, onDismiss, confirmLabel,
                confirmFocusRequester, onConfirm)
        }
        (card as (AnimatedVisibilityScope, androidx.compose.runtime.Composer, Int) -> Unit)(scope, composer, changed)
    }
}
