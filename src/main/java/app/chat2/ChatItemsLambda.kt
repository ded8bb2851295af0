/*
 * Draws one lazy-list item per invoke call. The constructor that ran fixes kind, which picks
 * between a chat message bubble and a room entry. The chat constructor supplies the visible
 * messages, the full message list for neighbour lookups, a ChatViewModel, a click callback, a
 * string and three MutableStates. The room constructor supplies rooms, an on.b0_2 value, a
 * HomeViewModel, a two-argument callback and four MutableStates. Each branch first checks the
 * change flags to see whether it may skip. It then remembers its callbacks in composer slots, so
 * they are rebuilt only when their keys change, and hands them to ChatComponents.MessageBubble or
 * ActionConstants.JoinRoomItem.
 */
package app.chat2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.lifecycle.ViewModel
import com.gallavex.belvirel.data.models.ChatMessage
import com.gallavex.belvirel.data.models.W2gRoomSummary
import app.chat3.ActionConstants
import app.chat3.HomeViewModel
import app.chat3.JoinRoomAction
import app.ui3.MultiCaseFunction

/**
 * Lazy list item content: chat messages when [kind] is 0, watch-together room summaries otherwise.
 */
class ChatItemsLambda : Function4<e0.b_2, Int, Composer, Int, Unit> {
    /**
     * This is 0 when the chat constructor ran and 1 when the room constructor ran; invoke treats
     * every non-zero value as the room branch.
     */
    val kind: Int
    /**
     * Indexed by the index passed to invoke. Entries are cast to ChatMessage in kind 0 and to
     * W2gRoomSummary in kind 1, so a list of the wrong type throws ClassCastException.
     */
    val items: List<*>
    /**
     * In kind 0 this is the full message list used for neighbours and the last index; in kind 1 it
     * is the on.b0_2 value, which also keys the remembered join action.
     */
    val extra: Any?
    val state: ViewModel
    val onClick: Function<*>
    /**
     * In kind 0 this holds a String, used only as the last item's typingUser; in kind 1 it holds
     * the joinState MutableState and is cast back to it for JoinRoomAction.
     */
    val currentUserId: Any?
    val roomState: MutableState<*>
    /**
     * Read in kind 0 to decide isHighlighted and handed to StateSetterLambda for the double-tap
     * callback; in kind 1 it is only passed on to JoinRoomAction.
     */
    val messageIdState: MutableState<*>
    /**
     * Only handed to callbacks, to StateSetterLambda in kind 0 and to JoinRoomAction in kind 1;
     * invoke never reads its value.
     */
    val pendingState: MutableState<*>

    constructor(
        items: List<*>,
        extra: List<*>,
        state: ChatViewModel,
        onClick: Function1<*, *>,
        currentUserId: String,
        roomState: MutableState<*>,
        messageIdState: MutableState<*>,
        pendingState: MutableState<*>
    ) {
        this.kind = 0
        this.items = items
        this.extra = extra
        this.state = state
        this.onClick = onClick
        this.currentUserId = currentUserId
        this.roomState = roomState
        this.messageIdState = messageIdState
        this.pendingState = pendingState
    }

    constructor(
        items: List<*>,
        scope: on.b0_2,
        state: HomeViewModel,
        onClick: Function2<*, *, *>,
        roomState: MutableState<*>,
        messageIdState: MutableState<*>,
        pendingState: MutableState<*>,
        joinState: MutableState<*>
    ) {
        this.kind = 1
        this.items = items
        this.extra = scope
        this.state = state
        this.onClick = onClick
        this.roomState = roomState
        this.messageIdState = messageIdState
        this.pendingState = pendingState
        this.currentUserId = joinState
    }

    override fun invoke(scope: e0.b_2, index: Int, composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                // Compose change flags for the item scope and the index
                var c = changed
                // Bits 2 and 4 (mask 6) describe the scope and bits 16 and 32 (mask 48) the index.
                // When the caller left them zero, the composer is asked: an unchanged argument
                // adds the lower bit and a changed one the higher bit.
                if ((c and 6) == 0) {
                    c = c or if (composer.changed(scope)) 4 else 2
                }
                if ((c and 48) == 0) {
                    c = c or if (composer.changed(index)) 32 else 16
                }
                // Example: caller flags of 128 with scope and index both unchanged give c = 146,
                // so c and 147 equals 146 and shouldExecute gets false, which lets the composer
                // skip the body. A changed scope adds 4 instead of 2, giving 148, which masks to
                // 144 and forces execution.
                if (!composer.shouldExecute((c and 147) != 146, c and 1)) {
                    composer.skipToGroupEnd()
                    return
                }
                // The message comes from items, but neighbours and lastIndex below come from
                // extra, so grouping and the typing text line up only when both lists use the same
                // indices.
                val message = this.items[index] as ChatMessage
                composer.startReplaceGroup(-1029525639)
                val all = this.extra as List<*>
                // getOrNull turns positions past either end into null. At index 0, prev is null,
                // so isFirstInGroup is true unless the message's userId is itself null.
                val prev = all.getOrNull(index - 1) as ChatMessage?
                val next = all.getOrNull(index + 1) as ChatMessage?

                val isFirstInGroup = prev?.userId != message.userId
                val isLastInGroup = next?.userId != message.userId
                // The cast requires roomState to hold a LiveChatUiState in this branch, and the
                // same value is read again for each flag below.
                val isMine = message.userId == (this.roomState.value as LiveChatUiState).currentUserId
                val isHighlighted = message.id == this.messageIdState.value

                val chatVm = this.state as ChatViewModel

                // The reply action is rebuilt when the view model instance or the message changes,
                // or when the slot is still empty. Otherwise the stored instance is reused, so
                // MessageBubble keeps getting the same callback.
                val replyChanged = composer.changedInstance(chatVm) or composer.changed(message)
                val onReply = composer.rememberedValue()
                val onReplyFn = (if (replyChanged || onReply == Composer.Empty) {
                    ChatMessageAction(chatVm, message, 0).also { composer.updateRememberedValue(it) }
                } else onReply) as Function0<*>

                // Not keyed on anything, so it is created once for this slot and kept across
                // recompositions; it captures only pendingState, which is fixed at construction.
                val onReact = composer.rememberedValue()
                val onReactFn = (if (onReact == Composer.Empty) {
                    StateSetterLambda(this.pendingState, 0).also { composer.updateRememberedValue(it) }
                } else onReact) as Function1<*, *>

                val onClick = this.onClick as Function1<*, *>

                // Each conditional callback gets its own replace group, with an empty group in the
                // else branch. This keeps one branch's remembered slots from being read by the
                // other when needsAuth or isCurrentUserStaff changes.
                val onLongPress = if (!(this.roomState.value as LiveChatUiState).needsAuth) {
                    composer.startReplaceGroup(-1028374021)
                    val invalid = composer.changedInstance(chatVm) or composer.changed(message)
                    val action = composer.rememberedValue()
                    val fn = (if (invalid || action == Composer.Empty) {
                        ChatMessageAction(chatVm, message, 1).also { composer.updateRememberedValue(it) }
                    } else action) as Function0<*>
                    composer.endReplaceGroup()
                    fn
                } else {
                    composer.startReplaceGroup(-1028228601)
                    composer.endReplaceGroup()
                    null
                }

                // Like the reaction setter, this is created once per slot and captures only
                // messageIdState.
                val onDoubleTap = composer.rememberedValue()
                val onDoubleTapFn = (if (onDoubleTap == Composer.Empty) {
                    StateSetterLambda(this.messageIdState, 1).also { composer.updateRememberedValue(it) }
                } else onDoubleTap) as Function1<*, *>

                // For non-staff users both staff callbacks are null, so MessageBubble receives
                // null instead of a callback.
                val onStaffToggleFavourite = if ((this.roomState.value as LiveChatUiState).isCurrentUserStaff) {
                    composer.startReplaceGroup(-1027900651)
                    val invalid = composer.changedInstance(chatVm) or composer.changed(message)
                    val action = composer.rememberedValue()
                    val fn = (if (invalid || action == Composer.Empty) {
                        ChatMessageAction(chatVm, message, 2).also { composer.updateRememberedValue(it) }
                    } else action) as Function0<*>
                    composer.endReplaceGroup()
                    fn
                } else {
                    composer.startReplaceGroup(-1027749465)
                    composer.endReplaceGroup()
                    null
                }

                val onStaffDelete = if ((this.roomState.value as LiveChatUiState).isCurrentUserStaff) {
                    composer.startReplaceGroup(-1027649582)
                    val invalid = composer.changedInstance(chatVm) or composer.changed(message)
                    val action = composer.rememberedValue()
                    val fn = (if (invalid || action == Composer.Empty) {
                        ChatMessageAction(chatVm, message, 3).also { composer.updateRememberedValue(it) }
                    } else action) as Function0<*>
                    composer.endReplaceGroup()
                    fn
                } else {
                    composer.startReplaceGroup(-1027495513)
                    composer.endReplaceGroup()
                    null
                }

                // Unlike the ChatMessageAction callbacks, which take no argument, onDelete is a
                // MultiCaseFunction with case 12 and is cast to Function1.
                val onDelete = if (!(this.roomState.value as LiveChatUiState).needsAuth) {
                    composer.startReplaceGroup(-1027401148)
                    val invalid = composer.changedInstance(chatVm) or composer.changed(message)
                    val action = composer.rememberedValue()
                    val fn = (if (invalid || action == Composer.Empty) {
                        MultiCaseFunction(12, chatVm, message).also { composer.updateRememberedValue(it) }
                    } else action) as Function1<*, *>
                    composer.endReplaceGroup()
                    fn
                } else {
                    composer.startReplaceGroup(-1027233625)
                    composer.endReplaceGroup()
                    null
                }

                // Only the last message in the list gets this text
                val typingUser = if (index == all.lastIndex) this.currentUserId as String? else null

                ChatComponents.MessageBubble(
                    message,
                    isMine,
                    isFirstInGroup,
                    isLastInGroup,
                    isHighlighted,
                    onReplyFn,
                    onReactFn,
                    onClick,
                    onLongPress,
                    onDoubleTapFn,
                    onStaffToggleFavourite,
                    onStaffDelete,
                    onDelete,
                    typingUser,
                    composer,
                    806879232
                )
                // Closes the group opened after the message lookup; the skip path returns before
                // that group opens, so it never reaches here.
                composer.endReplaceGroup()
            }
            else -> {
                var c = changed
                if ((c and 6) == 0) {
                    c = c or if (composer.changed(scope)) 4 else 2
                }
                if ((c and 48) == 0) {
                    c = c or if (composer.changed(index)) 32 else 16
                }
                if (!composer.shouldExecute((c and 147) != 146, c and 1)) {
                    composer.skipToGroupEnd()
                    return
                }
                // Past the same skip check as the chat branch, the item must be a W2gRoomSummary.
                val room = this.items[index] as W2gRoomSummary
                composer.startReplaceGroup(817981878)
                // animateItem is taken from the item scope, so the room entry animates when its
                // position in the list changes.
                val modifier = with(scope) { androidx.compose.ui.Modifier.animateItem() }
                val boxMeasure = c0.p_2.d(u1.c_2.r, false)
                val hash = composer.compositeKeyHashCode.hashCode()
                val localMap = composer.currentCompositionLocalMap
                val materialized = u1.a_2.c(composer, modifier)
                val constructor = u2.g_2.b
                // Layout node that hosts the room item
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                g1.t_2.H(composer, boxMeasure, u2.g_2.f_2)
                g1.t_2.H(composer, localMap, u2.g_2.e)
                g1.t_2.y(composer, hash, u2.g_2.g)
                g1.t_2.D(composer, u2.g_2.h)
                g1.t_2.H(composer, materialized, u2.g_2.d)

                // The join action is keyed on the room, the extra value, the view model instance
                // and onClick; the MutableStates are not keys, because the same objects are passed
                // on every call.
                val joinChanged = composer.changed(room) or composer.changedInstance(this.extra as on.b0_2) or
                    composer.changedInstance(this.state as HomeViewModel) or
                    composer.changed(this.onClick as Function2<*, *, *>)
                val onJoin = composer.rememberedValue()
                val onJoinFn = (if (joinChanged || onJoin == Composer.Empty) {
                    // currentUserId is cast to MutableState here because in kind 1 it carries
                    // joinState.
                    JoinRoomAction(
                        room,
                        this.roomState,
                        this.messageIdState,
                        this.pendingState,
                        this.currentUserId as MutableState<*>,
                        this.onClick as Function2<*, *, *>,
                        this.extra as on.b0_2,
                        this.state as HomeViewModel
                    ).also { composer.updateRememberedValue(it) }
                } else onJoin) as Function0<*>

                ActionConstants.JoinRoomItem(room, onJoinFn, composer, 0)
                // endNode comes after JoinRoomItem, so the item is composed inside the node
                // started above.
                composer.endNode()
                composer.endReplaceGroup()
            }
        }
    }
}
