/*
 * Packs the arguments of one of six composable call sites into a single (Composer, Int) -> Unit
 * object. Each secondary constructor fixes a kind number and the order in which its arguments fill
 * the seven untyped slots, and invoke casts them back in that same order before rendering. Kind 0
 * builds the chat body by hand: a column holding an optional pinned-message bar, then a weighted
 * box with the message list and a typing indicator. Kinds 1 to 4 forward to EpisodeRow, SyncList,
 * renderPerk and SettingsScreen, and kind 5 renders a comment row through IdCallback with
 * remembered click callbacks. The companion forwards four input-row pieces to their lower-case
 * functions.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.chat2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import app.comments.CommentAction
import app.comments.CommentUiModel
import app.comments.IdCallback
import app.comments.IdCallbackAction
import app.extensions.ExtensionManager
import app.extensions.ExtensionRuntimeState
import app.messagelist.Function2Holder
import app.settings.ScreenBase
import app.settings.SettingsScreen
import app.settings.SettingsUiState
import app.settings.SettingsViewModel
import app.settings.SyncList
import app.settings.renderPerk
import app.ui5.EpisodeProgress
import app.ui5.EpisodeRow
import com.gallavex.belvirel.data.models.ChatMessage
import com.gallavex.belvirel.data.models.ChatPinnedMessage
import com.gallavex.belvirel.data.models.ChatReadReceipt
import com.gallavex.belvirel.data.models.EpisodeItem

@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
class ChatComposables private constructor(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val fifth: Any?,
    @JvmField val sixth: Any?,
    @JvmField val seventh: Any?,
) : (Composer, Int) -> Unit {

    /**
     * Kind 1 fills the slots in parameter order, from episode in first to onSecondAction in
     * seventh; changedFlags is not stored.
     */
    constructor(
        episode: EpisodeItem,
        label: String,
        number: Int?,
        score: Double?,
        progress: EpisodeProgress,
        onFirstAction: () -> Unit,
        onSecondAction: () -> Unit,
        changedFlags: Int,
    ) : this(1, episode, label, number, score, progress, onFirstAction, onSecondAction)

    /**
     * Kind 0 stores chatState in first, listContentState in second, listItemState in third,
     * viewModel in fourth, messages in fifth, listState in sixth and onMessageAction in seventh.
     */
    constructor(
        chatState: State<ChatState>,
        viewModel: ChatViewModel,
        messages: List<ChatMessage>,
        listState: LazyListState,
        onMessageAction: (Any?) -> Unit,
        listContentState: State<*>,
        listItemState: State<*>,
    ) : this(0, chatState, listContentState, listItemState, viewModel, messages, listState, onMessageAction)

    /**
     * Kind 5 stores kindValue, comment, onLikeChange and onDislikeChange in first to fourth, then
     * onEdit in fifth, onDelete in sixth and onReply in seventh, so reply moves to the last slot.
     */
    constructor(
        kindValue: String,
        comment: CommentUiModel,
        onLikeChange: (Any?, Any?) -> Unit,
        onDislikeChange: (Any?, Any?) -> Unit,
        onReply: (Any?) -> Unit,
        onEdit: (Any?) -> Unit,
        onDelete: (Any?) -> Unit,
    ) : this(5, kindValue, comment, onLikeChange, onDislikeChange, onEdit, onDelete, onReply)

    /**
     * Kind 2 stores runtimeState, manager, onAction and onItemAction in first to fourth, items in
     * fifth, onSecondaryAction in sixth and onCloseAction in seventh.
     */
    constructor(
        items: List<*>,
        runtimeState: ExtensionRuntimeState,
        manager: ExtensionManager,
        onAction: () -> Unit,
        onItemAction: (Any?, Any?) -> Unit,
        onSecondaryAction: () -> Unit,
        onCloseAction: () -> Unit,
        changedFlags: Int,
    ) : this(2, runtimeState, manager, onAction, onItemAction, items, onSecondaryAction, onCloseAction)

    /**
     * Kind 4 takes items as its second parameter, while kind 3 takes it third; that parameter
     * order is what selects between the two settings constructors. Slots hold screen, settings,
     * onAction, onSecondaryAction, items, settingsViewModel and onCloseAction, in that order.
     */
    constructor(
        screen: ScreenBase,
        items: List<*>,
        settings: SettingsUiState,
        onAction: () -> Unit,
        onSecondaryAction: () -> Unit,
        settingsViewModel: SettingsViewModel,
        onCloseAction: () -> Unit,
        changedFlags: Int,
    ) : this(4, screen, settings, onAction, onSecondaryAction, items, settingsViewModel, onCloseAction)

    /**
     * Kind 3 stores screen, settings, onAction and settingsViewModel in first to fourth, items in
     * fifth, onCloseAction in sixth and modifier in seventh.
     */
    constructor(
        screen: ScreenBase,
        settings: SettingsUiState,
        items: List<*>,
        onAction: () -> Unit,
        settingsViewModel: SettingsViewModel,
        onCloseAction: () -> Unit,
        modifier: Modifier,
        changedFlags: Int,
    ) : this(3, screen, settings, onAction, settingsViewModel, items, onCloseAction, modifier)

    /**
     * The composer calls this with the current changed bits. Only kinds 0 and 5 read changed, to
     * decide whether the body may be skipped.
     */
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                val chatState = first as State<ChatState>
                val viewModel = fourth as ChatViewModel
                val messages = fifth as List<ChatMessage>
                val listState = sixth as LazyListState
                val onMessageAction = seventh as (Any?) -> Unit
                val listContentState = second as State<*>
                val listItemState = third as State<*>
                // The body runs when the low two bits of changed are not 2, or when the composer
                // declines to skip. Otherwise skipToGroupEnd keeps the previous output unchanged.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val weight = 1.0
                    val weightCompare = weight.compareTo(0.0)
                    if (weightCompare <= 0) {
                        throw IllegalArgumentException("invalid weight; must be greater than zero")
                    }
                    // Column(Modifier.weight(1f)) emitted as a layout node
                    val columnModifier = LayoutWeightElement(1.0f, true)
                    // The value returned here is installed as the column node's measure policy
                    // through SetMeasurePolicy below.
                    val columnPolicy = c0.y_2.a(Arrangement.Top, Alignment.Start, composer, 0)
                    // The key hash, composition locals and materialized modifier are captured here
                    // and written into the node by the Updater calls below. materialize resolves
                    // the modifier against the composer's current locals.
                    val columnKeyHash = composer.compositeKeyHashCode.hashCode()
                    val columnLocals = composer.currentCompositionLocalMap
                    val columnMaterialized = composer.materialize(columnModifier)
                    val nodeFactory = ComposeUiNode.Constructor
                    // Opens a reusable node group that stays open until the end of this branch.
                    // The box opened later is nested inside it, which is why two endNode calls
                    // close the branch.
                    composer.startReusableNode()
                    // On the first composition at this position a new node is created from
                    // ComposeUiNode.Constructor; on later recompositions the existing node is
                    // reused.
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    // Updater.set calls the setter only on insertion or when the value differs
                    // from the one the node last received. Unchanged policies, locals and
                    // modifiers therefore cost nothing on recomposition.
                    Updater<ComposeUiNode>(composer).set(columnPolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composer).set(columnLocals, setLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    Updater<ComposeUiNode>(composer).set(columnKeyHash, setKeyHash)
                    val applyDeferredKeyHash = ComposeUiNode.ApplyOnDeactivatedNodeAssertion
                    // init runs its setter only when the node is newly inserted.
                    Updater<ComposeUiNode>(composer).init(applyDeferredKeyHash)
                    val setModifier = ComposeUiNode.SetModifier
                    Updater<ComposeUiNode>(composer).set(columnMaterialized, setModifier)
                    // The pinned bar appears only when a pinned message exists and its id differs
                    // from dismissedPinId.
                    val pinned: ChatPinnedMessage? = chatState.value.pinnedMessage
                    if (pinned == null) {
                        // Each branch uses its own replace-group key, including the empty ones.
                        // This keeps the slot table aligned when the pin appears, disappears or is
                        // dismissed between compositions.
                        composer.startReplaceGroup(1451573109)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(1451573110)
                        // Example: pinned id "p7" with dismissedPinId "p7" takes the empty branch;
                        // a later pin "p8" differs and shows the bar again.
                        if (pinned.messageId != chatState.value.dismissedPinId) {
                            composer.startReplaceGroup(-309173208)
                            val isStaff = chatState.value.isCurrentUserStaff
                            // Each callback is remembered and rebuilt only when the viewModel
                            // instance or the pinned message changes, or when its slot still holds
                            // Composer.Empty on the first run. The three rememberedValue calls
                            // read consecutive slots, so their order must stay fixed.
                            val firstChanged = composer.changedInstance(viewModel) or composer.changed(pinned)
                            var pinnedAction = composer.rememberedValue()
                            if (firstChanged || pinnedAction === Composer.Empty) {
                                // The third constructor argument, 0, 1 or 2, distinguishes the
                                // three PinnedMessageAction callbacks. They are passed to
                                // PinnedMessageBar in that order.
                                pinnedAction = PinnedMessageAction(viewModel, pinned, 0)
                                composer.updateRememberedValue(pinnedAction)
                            }
                            val pinnedFirstAction = pinnedAction as () -> Unit
                            val secondChanged = composer.changedInstance(viewModel) or composer.changed(pinned)
                            var pinnedSecond = composer.rememberedValue()
                            if (secondChanged || pinnedSecond === Composer.Empty) {
                                pinnedSecond = PinnedMessageAction(viewModel, pinned, 1)
                                composer.updateRememberedValue(pinnedSecond)
                            }
                            val pinnedSecondAction = pinnedSecond as () -> Unit
                            val thirdChanged = composer.changedInstance(viewModel) or composer.changed(pinned)
                            var pinnedThird = composer.rememberedValue()
                            if (thirdChanged || pinnedThird === Composer.Empty) {
                                pinnedThird = PinnedMessageAction(viewModel, pinned, 2)
                                composer.updateRememberedValue(pinnedThird)
                            }
                            // The bar spans the full width with 12dp horizontal and 4dp vertical
                            // padding, and sits above the box emitted next.
                            PinnedMessageBar(
                                pinned,
                                isStaff,
                                pinnedFirstAction,
                                pinnedSecondAction,
                                pinnedThird as () -> Unit,
                                Modifier.fillMaxWidth(1.0f).padding(horizontal = 12.dp, vertical = 4.dp),
                                composer,
                                196608,
                            )
                            composer.endReplaceGroup()
                        } else {
                            composer.startReplaceGroup(-308361163)
                            composer.endReplaceGroup()
                        }
                        composer.endReplaceGroup()
                    }
                    if (weightCompare <= 0) {
                        throw IllegalArgumentException("invalid weight; must be greater than zero")
                    }
                    // Box(Modifier.weight(1f).fillMaxWidth()) emitted as a layout node
                    val boxModifier = LayoutWeightElement(1.0f, true).fillMaxWidth(1.0f)
                    // The box aligns children to TopStart and passes false for
                    // propagateMinConstraints. Its weight of 1 with full width lets it take the
                    // column's space left after the pinned bar.
                    val boxPolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val boxKeyHash = composer.compositeKeyHashCode.hashCode()
                    val boxLocals = composer.currentCompositionLocalMap
                    val boxMaterialized = composer.materialize(boxModifier)
                    // The second node is opened while the column is still open, so the box becomes
                    // the column's child.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(boxPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(boxLocals, setLocals)
                    Updater<ComposeUiNode>(composer).set(boxKeyHash, setKeyHash)
                    Updater<ComposeUiNode>(composer).init(applyDeferredKeyHash)
                    Updater<ComposeUiNode>(composer).set(boxMaterialized, setModifier)
                    // The reader of the last message is remembered and recomputed only when
                    // readReceipts or the last message's id changes.
                    val readReceipts = chatState.value.readReceipts
                    var readBy: String? = null
                    val lastMessageId = messages.lastOrNull()?.id
                    val receiptsChanged = composer.changed(readReceipts) or composer.changed(lastMessageId)
                    var rememberedReadBy = composer.rememberedValue()
                    if (receiptsChanged || rememberedReadBy === Composer.Empty) {
                        // An empty message list, or no receipt matching the last message's id,
                        // leaves readBy null. Example: the last id "m3" with a receipt whose
                        // messageId is "m3" yields that receipt's readByUsername.
                        val lastMessage = messages.lastOrNull()
                        if (lastMessage != null) {
                            val receipt: ChatReadReceipt? =
                                chatState.value.readReceipts.firstOrNull { it.messageId == lastMessage.id }
                            if (receipt != null) {
                                readBy = receipt.readByUsername
                            }
                        }
                        // A null result is stored too, so it stays cached, distinct from
                        // Composer.Empty, until one of the two keys changes.
                        composer.updateRememberedValue(readBy)
                        rememberedReadBy = readBy
                    }
                    val readByUsername = rememberedReadBy as String?
                    val listModifier = Modifier.fillMaxSize(1.0f)
                    val horizontalPadding = 12.dp
                    val verticalPadding = 8.dp
                    // PaddingValues takes start, top, end and bottom, giving 12dp on both sides
                    // and 8dp at top and bottom.
                    val contentPadding = PaddingValues(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
                    // Items are separated by 10dp.
                    val spacing = Arrangement.spacedBy(10.dp)
                    // The content holder is rebuilt when chatState, messages, viewModel,
                    // onMessageAction or readByUsername changes; otherwise the remembered instance
                    // is reused across recompositions.
                    val contentChanged = composer.changed(chatState) or composer.changedInstance(messages) or
                        composer.changedInstance(viewModel) or composer.changed(onMessageAction) or
                        composer.changed(readByUsername)
                    var listContent = composer.rememberedValue()
                    if (contentChanged || listContent === Composer.Empty) {
                        // Function2Holder receives the messages, state, view model, action
                        // callback, computed reader name and both extra State objects.
                        val created = Function2Holder(
                            messages,
                            chatState,
                            viewModel,
                            onMessageAction,
                            readByUsername,
                            listContentState,
                            listItemState,
                        )
                        composer.updateRememberedValue(created)
                        listContent = created
                    }
                    // Receives the caller's listState, the padding, the spacing and the remembered
                    // holder cast to (Any?) -> Unit. The scroll state therefore lives outside this
                    // object.
                    com.google.android.gms.internal.cast.o_2.d(
                        listModifier,
                        listState,
                        contentPadding,
                        spacing,
                        null,
                        null,
                        false,
                        null,
                        listContent as (Any?) -> Unit,
                        composer,
                        24966,
                        488,
                    )
                    // The typing indicator is emitted only while typingUsers is non-empty. Because
                    // it follows the list inside the box, it is drawn over the list at the box's
                    // bottom-start corner.
                    if (chatState.value.typingUsers.isNotEmpty()) {
                        composer.startReplaceGroup(786729838)
                        val typingUsers = chatState.value.typingUsers
                        val bottomStart = Alignment.BottomStart
                        // The modifier is aligned to BottomStart inside the box, padded by 12dp on
                        // both sides and 6dp at the bottom.
                        TypingIndicator(
                            typingUsers,
                            messages,
                            BoxScopeInstance.run { Modifier.align(bottomStart) }
                                .padding(start = horizontalPadding, end = horizontalPadding, bottom = 6.dp),
                            composer,
                            0,
                        )
                        composer.endReplaceGroup()
                    } else {
                        // This empty group has its own key so toggling the indicator does not
                        // shift later slots.
                        composer.startReplaceGroup(787240129)
                        composer.endReplaceGroup()
                    }
                    // The first endNode closes the box and the second closes the column; swapping
                    // or dropping either would misnest the nodes.
                    composer.endNode()
                    composer.endNode()
                } else {
                    // Skipping keeps the column, box and all their children exactly as last
                    // composed.
                    composer.skipToGroupEnd()
                }
            }
            // Kinds 1 to 4 cast their slots back and call the target directly, with no skip check
            // or remembered values here.
            1 -> {
                val episode = first as EpisodeItem
                val label = second as String
                val number = third as Int?
                val score = fourth as Double?
                val progress = fifth as EpisodeProgress
                val onFirstAction = sixth as () -> Unit
                val onSecondAction = seventh as () -> Unit
                // updateChangedFlags(1) is passed as the target's changed value; this call's own
                // changed argument is not forwarded.
                EpisodeRow(
                    episode,
                    label,
                    number,
                    score,
                    progress,
                    onFirstAction,
                    onSecondAction,
                    composer,
                    updateChangedFlags(1),
                )
            }
            // Slot order for kind 2 follows its constructor: items come from fifth, while
            // runtimeState and manager come from first and second.
            2 -> {
                val items = fifth as List<*>
                val runtimeState = first as ExtensionRuntimeState
                val manager = second as ExtensionManager
                val onAction = third as () -> Unit
                val onItemAction = fourth as (Any?, Any?) -> Unit
                val onSecondaryAction = sixth as () -> Unit
                val onCloseAction = seventh as () -> Unit
                SyncList(
                    items,
                    runtimeState,
                    manager,
                    onAction,
                    onItemAction,
                    onSecondaryAction,
                    onCloseAction,
                    composer,
                    updateChangedFlags(1),
                )
            }
            // Kind 3 forwards the stored modifier as renderPerk's modifier argument.
            3 -> {
                val screen = first as ScreenBase
                val settings = second as SettingsUiState
                val items = fifth as List<*>
                val onAction = third as () -> Unit
                val settingsViewModel = fourth as SettingsViewModel
                val onCloseAction = sixth as () -> Unit
                val modifier = seventh as Modifier
                renderPerk(
                    screen,
                    settings,
                    items,
                    onAction,
                    settingsViewModel,
                    onCloseAction,
                    modifier,
                    composer,
                    updateChangedFlags(1),
                )
            }
            // Kind 4 reads items from fifth and settings from second, matching its constructor's
            // slot layout.
            4 -> {
                val screen = first as ScreenBase
                val items = fifth as List<*>
                val settings = second as SettingsUiState
                val onAction = third as () -> Unit
                val onSecondaryAction = fourth as () -> Unit
                val settingsViewModel = sixth as SettingsViewModel
                val onCloseAction = seventh as () -> Unit
                SettingsScreen(
                    screen,
                    items,
                    settings,
                    onAction,
                    onSecondaryAction,
                    settingsViewModel,
                    onCloseAction,
                    composer,
                    updateChangedFlags(1),
                )
            }
            else -> {
                // Kind 5 reads reply from seventh, edit from fifth and delete from sixth,
                // following the kind 5 constructor.
                val kindValue = first as String
                val comment = second as CommentUiModel
                val onLikeChange = third as (Any?, Any?) -> Unit
                val onDislikeChange = fourth as (Any?, Any?) -> Unit
                val onReply = seventh as (Any?) -> Unit
                val onEdit = fifth as (Any?) -> Unit
                val onDelete = sixth as (Any?) -> Unit
                // Same skip rule as kind 0; when it skips, all five remembered callbacks keep
                // their previous instances.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val text = comment.text
                    val isDisliked = comment.isDisliked
                    val isLiked = comment.isLiked
                    // Each callback is remembered, keyed on its source callback's equality and the
                    // comment instance. Five consecutive slots are read in fixed order: like,
                    // dislike, reply, edit, delete.
                    val likeChanged = composer.changed(onLikeChange) or composer.changedInstance(comment)
                    var likeAction = composer.rememberedValue()
                    if (likeChanged || likeAction === Composer.Empty) {
                        // IdCallbackAction 0 and 1 bind like and dislike to this comment as
                        // one-argument callbacks.
                        likeAction = IdCallbackAction(onLikeChange, comment, 0)
                        composer.updateRememberedValue(likeAction)
                    }
                    val onLike = likeAction as (Any?) -> Unit
                    val dislikeChanged = composer.changed(onDislikeChange) or composer.changedInstance(comment)
                    var dislikeAction = composer.rememberedValue()
                    if (dislikeChanged || dislikeAction === Composer.Empty) {
                        dislikeAction = IdCallbackAction(onDislikeChange, comment, 1)
                        composer.updateRememberedValue(dislikeAction)
                    }
                    val onDislike = dislikeAction as (Any?) -> Unit
                    val replyChanged = composer.changed(onReply) or composer.changedInstance(comment)
                    var replyAction = composer.rememberedValue()
                    if (replyChanged || replyAction === Composer.Empty) {
                        // CommentAction 4, 5 and 6 bind reply, edit and delete to this comment as
                        // no-argument callbacks.
                        replyAction = CommentAction(onReply, comment, 4)
                        composer.updateRememberedValue(replyAction)
                    }
                    val onReplyClick = replyAction as () -> Unit
                    val editChanged = composer.changed(onEdit) or composer.changedInstance(comment)
                    var editAction = composer.rememberedValue()
                    if (editChanged || editAction === Composer.Empty) {
                        editAction = CommentAction(onEdit, comment, 5)
                        composer.updateRememberedValue(editAction)
                    }
                    val onEditClick = editAction as () -> Unit
                    val deleteChanged = composer.changed(onDelete) or composer.changedInstance(comment)
                    var deleteAction = composer.rememberedValue()
                    if (deleteChanged || deleteAction === Composer.Empty) {
                        deleteAction = CommentAction(onDelete, comment, 6)
                        composer.updateRememberedValue(deleteAction)
                    }
                    // IdCallback receives the text and both reaction flags, then the callbacks in
                    // the order like, dislike, reply, edit, delete.
                    IdCallback(
                        kindValue,
                        text,
                        isDisliked,
                        isLiked,
                        onLike,
                        onDislike,
                        onReplyClick,
                        onEditClick,
                        deleteAction as () -> Unit,
                        composer,
                        0,
                    )
                } else {
                    // Skipping leaves the comment row and its remembered callbacks untouched.
                    composer.skipToGroupEnd()
                }
            }
        }
    }

    /** The input row's pieces ChatScreenContent calls on this class (drawn by ChatBars.kt). */
    companion object {
        @JvmStatic
        fun ReplyBanner(message: ChatMessage, onCancel: () -> Unit, composer: Composer, changed: Int) =
            replyBanner(message, onCancel, composer, changed)

        @JvmStatic
        fun SurgeMentionChip(onClick: () -> Unit, composer: Composer, changed: Int) = surgeMentionChip(onClick, composer, changed)

        @JvmStatic
        fun SlashCommandList(onCommand: (String) -> Unit, composer: Composer, changed: Int) =
            slashCommandList(onCommand, composer, changed)

        @JvmStatic
        fun PendingImagePreview(image: ImagePickerResult, onRemove: () -> Unit, composer: Composer, changed: Int) =
            pendingImagePreview(image, onRemove, composer, changed)
    }
}
