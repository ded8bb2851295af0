/*
 * Draws one of two screens from a single three-argument function object: the chat body (sign-in
 * prompt, loading box, or message list with an input row) or the repositories card (header, status
 * section, URL form and one card per repository). Which screen is drawn depends on `variant`, and
 * the constructor that was called sets it. The two screens share the same fields, and each field
 * holds a different object in each screen, so invoke casts every field back to the type that its
 * branch expects. Both branches read the bits in `p3` to decide whether to draw anything at all.
 * Every click handler passed to the child calls is read back through composer.R and is rebuilt and
 * stored through composer.n0 only when its inputs report a change or nothing has been stored yet.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.chat2

import app.extensions.ExtensionManager
import app.extensions.ExtensionRuntimeState
import app.extensions.ExtensionRepository as RepositoryEntry
import app.extensions.UiStateContent
import app.settings.AddRepositoryAction
import app.repositories.RepositoryComposables
import app.repositories.RepositorySingletons
import app.ui.callbacks.StateUpdate
import app.ui.layer.StateLayerBlock
import theme.AppColors
import app.ui.layout.d2_2
import app.ui.layout.j2_2
import app.ui.layout.o1_2
import app.ui.layout.x1_2
import app.compose.a9_2
import app.compose.b9_2
import app.compose.d5_2
import app.compose.e3_2
import app.compose.q5_2
import app.compose.s5_2
import app.compose.t8_2
import app.compose.w4_2
import com.elvarex.cloudstream3.ScopedEntryAction
import app.snapshot.w2
import java.util.Locale
import w.q1_2
import g1.R
import g1.S
import g1.T
import g1.U
import g1.X
import g1.d0
import g1.g
import g1.g0
import g1.h
import g1.i
import g1.k
import g1.l
import g1.m
import g1.n0
import g1.q
import g1.q0
import g1.f
import c1.h
import f3.a

/**
 * Composable content shared by the live chat screen body (variant 0)
 * and the extension repositories card (variant 1).
 */
class ChatScreenContent : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Selects the branch in invoke: 0 for the chat body and any other value for the repositories
     * card. The first constructor sets it to 1 and the second sets it to 0.
     */
    val variant: Int
    /**
     * Holds the input-row state for variant 0 and the ExtensionRuntimeState for variant 1. invoke
     * casts it without checking, so it must match the constructor that set it.
     */
    val subject: Any?
    val onPrimaryClick: () -> Unit
    /**
     * Used by the extra-action button in variant 0 and passed to
     * RepositoryComposables.StatusSection in variant 1.
     */
    val onExtraClick: () -> Unit
    /**
     * Used as the message data for MessageListContent in variant 0 and as the repository entries
     * in variant 1, where it is cast to List of repository entries.
     */
    val items: List<*>
    /**
     * Holds the send button's layer state for variant 0 and the ExtensionManager for variant 1.
     */
    val source: Any?
    val target: Any?
    val handler: Any?
    val state: g1.z0_2<Any?>
    /**
     * Passed to MessageListContent in variant 0. In variant 1 it holds a Boolean that disables the
     * add button and shows the spinner under it.
     */
    val busyState: g1.z0_2<Any?>
    /**
     * Passed to MessageListContent in variant 0. In variant 1 its String? value is shown as red
     * text under the add button, and it is also passed to AddRepositoryAction.
     */
    val errorState: g1.z0_2<Any?>
    /**
     * Captured by the toggle button's CapturedAction in variant 0 and passed to
     * AddRepositoryAction in variant 1.
     */
    val toggleState: g1.z0_2<Any?>
    /**
     * Holds the message list state for variant 0 and the dialog Boolean? state for variant 1.
     */
    val holder: Any?
    val callback: Function<*>

    /**
     * Builds the repositories-card variant (variant 1) and maps each argument onto the shared
     * field that the else branch of invoke reads back. The variant-0-only field slots are filled
     * with the manager, scope and onClose, so the field names do not describe what this variant
     * stores.
     */
    constructor(
        runtimeState: ExtensionRuntimeState,
        onPrimaryClick: () -> Unit,
        onExtraClick: () -> Unit,
        items: List<*>,
        manager: ExtensionManager,
        scope: on.b0_2,
        onClose: () -> Unit,
        state: g1.z0_2<Any?>,
        busyState: g1.z0_2<Any?>,
        errorState: g1.z0_2<Any?>,
        toggleState: g1.z0_2<Any?>,
        holder: g1.z0_2<Any?>,
        onRepositoryAction: Function2<*, *, *>,
    ) {
        // This value is what sends invoke to its else branch. Any value other than 0 would do the
        // same.
        variant = 1
        subject = runtimeState
        this.onPrimaryClick = onPrimaryClick
        this.onExtraClick = onExtraClick
        this.items = items
        source = manager
        target = scope
        handler = onClose
        this.state = state
        this.busyState = busyState
        this.errorState = errorState
        this.toggleState = toggleState
        this.holder = holder
        callback = onRepositoryAction
    }

    /**
     * Only variant 0 reads p1, which it casts to x1_2 padding. p2 is always the composer and p3 is
     * an Int of change bits. Both branches return Unit. A wrong runtime type in any parameter or
     * field throws a ClassCastException at its cast.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // This marker is compared by identity (===) with each value read through composer.R. A
        // match means nothing has been stored in that slot yet, so the cached action has to be
        // created.
        val empty = g1.n_2.a
        when (variant) {
            0 -> {
                val inputRowState = subject as w2<*>
                val viewModel = handler as ChatViewModel
                val listState = holder as e0.y_2
                val onMessageAction = callback as Function1<*, *>
                val sendLayerState = source as w2<*>
                val sendPressState = target as w2<*>
                val padding = p1 as x1_2
                val composer = p2 as g1.s_2
                // A local copy of the change bits, because the check below may OR in a bit for
                // padding.
                var changed = p3 as Int
                val centerAlignment = u1.c_2.v
                // When bits 2 and 4 are both clear, the code asks composer.g about padding and
                // sets bit 4 if that returns true, or bit 2 if it returns false. For example,
                // changed = 0 becomes 2 when g returns false.
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.g(padding)) 4 else 2
                }
                // The chat body is drawn only when composer.U returns true. Otherwise composer.X
                // runs at the else arm. The second argument compares the 0x13 bits with 18:
                // changed = 2 gives 2 != 18, which is true, while changed = 18 gives 18 == 18,
                // which is false.
                if (composer.U(changed and 1, (changed and 0x13) != 18)) {
                    val uiState = state
                    // needsAuth is checked before isLoading, so a state that needs sign-in shows
                    // the prompt even while loading is also true.
                    val requiresSignIn = (uiState.value as LiveChatUiState).needsAuth
                    val modifier = u1.o_2.b
                    if (requiresSignIn) {
                        // Each branch of this if/else chain starts with its own composer.d0 key
                        // (1741106537, 1742548347, 1743472829), so no two paths share a key.
                        composer.d0(1741106537)
                        val boxModifier = c0.c_2.z(j2_2.e(modifier, 1.0f), padding)
                        val boxPolicy = c0.p_2.d(centerAlignment, false)
                        // Every layout node below uses this same sequence: read the key hash,
                        // composer.m and the materialized modifier, call g0, then call
                        // l(nodeFactory) when composer.S is true or q0 when it is false, and
                        // finally apply the policy, locals, key hash and modifier with the u2.g_2
                        // setters.
                        val boxKeyHash = composer.T.hashCode()
                        val boxLocals = composer.m()
                        val boxMaterialized = u1.a_2.c(composer, boxModifier)
                        val nodeFactory = u2.g_2.b
                        composer.g0()
                        if (composer.S) {
                            composer.l(nodeFactory)
                        } else {
                            composer.q0()
                        }
                        val setMeasurePolicy = u2.g_2.f_2
                        // The setters run after the node is created or reused above. The
                        // setMeasurePolicy, setLocals, setKeyHash, applyKeyHash and setModifier
                        // locals are kept so that the inner column can apply the same setters.
                        g1.t_2.H(composer, boxPolicy, setMeasurePolicy)
                        val setLocals = u2.g_2.e
                        g1.t_2.H(composer, boxLocals, setLocals)
                        val setKeyHash = u2.g_2.g
                        g1.t_2.y(composer, boxKeyHash, setKeyHash)
                        val applyKeyHash = u2.g_2.h
                        g1.t_2.D(composer, applyKeyHash)
                        val setModifier = u2.g_2.d
                        g1.t_2.H(composer, boxMaterialized, setModifier)
                        val centerHorizontally = u1.c_2.E
                        val columnModifier = c0.c_2.C(modifier, 32f, 0.0f, 2)
                        // This column sits inside the box and holds the two messages, the spacers
                        // and the sign-in button. Its 32f padding argument applies only to the
                        // column, not to the outer box that takes padding.
                        val columnPolicy = c0.y_2.a(c0.i_2.c, centerHorizontally, composer, 48)
                        val columnKeyHash = composer.T.hashCode()
                        val columnLocals = composer.m()
                        val columnMaterialized = u1.a_2.c(composer, columnModifier)
                        composer.g0()
                        if (composer.S) {
                            composer.l(nodeFactory)
                        } else {
                            composer.q0()
                        }
                        g1.t_2.H(composer, columnPolicy, setMeasurePolicy)
                        g1.t_2.H(composer, columnLocals, setLocals)
                        // v1.n_2.o receives the same key-hash setter and apply step that the box
                        // passes to g1.t_2.y and g1.t_2.D separately above.
                        v1.n_2.o(columnKeyHash, composer, setKeyHash, composer, applyKeyHash)
                        g1.t_2.H(composer, columnMaterialized, setModifier)
                        val textColor = b2.w_2.f
                        t8_2.b("Sign in to join community chat", null, textColor, oc.a_2.H(16), j3.v_2.z, null, 0L,
                            null, null, 0L, 0, false, 0, 0, null, composer, 200070, 0, 131026)
                        c0.c_2.h(composer, j2_2.i(modifier, 8f))
                        // The second message is drawn at 0.65 alpha of the first message's
                        // textColor, so a change to textColor changes both lines.
                        t8_2.b("Use your Anisurge account. If you were already signed in, sign out and sign in again to refresh chat access.",
                            null, b2.w_2.c(0.65f, textColor), oc.a_2.H(13), null, null, 0L, null, null, oc.a_2.H(18),
                            0, false, 0, 0, null, composer, 3462, 6, 130034)
                        c0.c_2.h(composer, j2_2.i(modifier, 16f))
                        val signInLabel = ChatSingletons.signInButtonLabel
                        // The button's click calls onPrimaryClick directly. Its content comes from
                        // ChatSingletons.signInButtonLabel and not from a string written here.
                        s5_2.b(onPrimaryClick, null, false, null, null, null, null, null, signInLabel, composer,
                            805306368, 510)
                        // The arguments true, true, false line up with the column and box opened
                        // in this branch and with the d0 at its start. The loading branch has only
                        // one box and makes q(true) and q(false) itself.
                        v1.n_2.t(composer, true, true, false)
                    } else if ((uiState.value as LiveChatUiState).isLoading) {
                        composer.d0(1742548347)
                        val boxModifier = c0.c_2.z(j2_2.e(modifier, 1.0f), padding)
                        val boxPolicy = c0.p_2.d(centerAlignment, false)
                        val boxKeyHash = composer.T.hashCode()
                        val boxLocals = composer.m()
                        val boxMaterialized = u1.a_2.c(composer, boxModifier)
                        val nodeFactory = u2.g_2.b
                        composer.g0()
                        if (composer.S) {
                            composer.l(nodeFactory)
                        } else {
                            composer.q0()
                        }
                        g1.t_2.H(composer, boxPolicy, u2.g_2.f_2)
                        g1.t_2.H(composer, boxLocals, u2.g_2.e)
                        g1.t_2.y(composer, boxKeyHash, u2.g_2.g)
                        g1.t_2.D(composer, u2.g_2.h)
                        g1.t_2.H(composer, boxMaterialized, u2.g_2.d)
                        // The centered box holds this one q5_2.b child and nothing else while
                        // isLoading is true and needsAuth is false.
                        q5_2.b(0.0f, 0, 48, 29, b2.w_2.f, 0L, composer, null)
                        // The first call closes the box node opened above. The second call closes
                        // the d0(1742548347) that began this branch.
                        composer.q(true)
                        composer.q(false)
                    } else {
                        composer.d0(1743472829)
                        // The chat body column wraps the full-size, padded modifier with c0.c_2.r.
                        // The error line, the message list and the input row stack in it from top
                        // to bottom in this order.
                        val columnModifier = c0.c_2.r(c0.c_2.z(j2_2.e(modifier, 1.0f), padding))
                        val verticalTop = c0.i_2.c
                        val alignStart = u1.c_2.D
                        val columnPolicy = c0.y_2.a(verticalTop, alignStart, composer, 0)
                        val columnKeyHash = composer.T.hashCode()
                        val columnLocals = composer.m()
                        val columnMaterialized = u1.a_2.c(composer, columnModifier)
                        val nodeFactory = u2.g_2.b
                        composer.g0()
                        if (composer.S) {
                            composer.l(nodeFactory)
                        } else {
                            composer.q0()
                        }
                        val setMeasurePolicy = u2.g_2.f_2
                        g1.t_2.H(composer, columnPolicy, setMeasurePolicy)
                        val setLocals = u2.g_2.e
                        g1.t_2.H(composer, columnLocals, setLocals)
                        val setKeyHash = u2.g_2.g
                        g1.t_2.y(composer, columnKeyHash, setKeyHash)
                        val applyKeyHash = u2.g_2.h
                        g1.t_2.D(composer, applyKeyHash)
                        val setModifier = u2.g_2.d
                        g1.t_2.H(composer, columnMaterialized, setModifier)
                        // The error line is drawn above the message list. Both arms make a
                        // d0/q(false) pair with different keys, so a null error still makes a
                        // matching pair of calls.
                        if ((uiState.value as LiveChatUiState).error != null) {
                            composer.d0(-1654963871)
                            val error = (uiState.value as LiveChatUiState).error
                            val errorText = error ?: ""
                            val errorColor = AppColors.error()
                            val errorSize = oc.a_2.H(13)
                            t8_2.b(errorText, c0.c_2.B(j2_2.g(modifier, 1.0f), 16f, 8f), errorColor, errorSize, null,
                                null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 3120, 0, 131056)
                            composer.q(false)
                        } else {
                            composer.d0(-1654572899)
                            composer.q(false)
                        }
                        // The message list gets the variant-0 meanings of busyState and
                        // errorState, which are not the repository busy and error states. It is
                        // wrapped through o1.j_2.c with the fixed key 989398309.
                        g1.t_2.a(q1_2.a.a(null),
                            o1.j_2.c(989398309,
                                MessageListContent(uiState, viewModel, items, listState, onMessageAction, busyState,
                                    errorState), composer), composer, 56)
                        val inputRowBase = j2_2.g(modifier, 1.0f)
                        val inputRowColor = b2.w_2.c(0.45f, b2.w_2.b)
                        val rectangleShape = b2.d0_2.b
                        val inputRowBackground = w.l_2.g(inputRowBase, inputRowColor, rectangleShape)
                        // The first use of the caching pattern: the StateLayerBlock for the input
                        // row's background is rebuilt only when composer.g reports that
                        // inputRowState changed or the slot still holds `empty`. Otherwise the
                        // stored block is reused.
                        val inputRowChanged = composer.g(inputRowState)
                        var inputRowLayer = composer.R()
                        if (inputRowChanged || inputRowLayer === empty) {
                            inputRowLayer = StateLayerBlock(inputRowState, 4)
                            composer.n0(inputRowLayer)
                        }
                        val inputRowModifier =
                            c0.c_2.B(b2.d0_2.u(inputRowBackground, inputRowLayer as Function1<*, *>), 12f, 10f)
                        val centerVertically = u1.c_2.B
                        val spacing = 8f
                        // The row places its children 8f apart and centers them vertically. The
                        // same spacing value is reused as the cooldown label's start padding.
                        val rowPolicy = d2_2.a(c0.i_2.h(spacing), centerVertically, composer, 54)
                        val rowKeyHash = composer.T.hashCode()
                        val rowLocals = composer.m()
                        val rowMaterialized = u1.a_2.c(composer, inputRowModifier)
                        composer.g0()
                        if (composer.S) {
                            composer.l(nodeFactory)
                        } else {
                            composer.q0()
                        }
                        g1.t_2.H(composer, rowPolicy, setMeasurePolicy)
                        g1.t_2.H(composer, rowLocals, setLocals)
                        v1.n_2.o(rowKeyHash, composer, setKeyHash, composer, applyKeyHash)
                        g1.t_2.H(composer, rowMaterialized, setModifier)
                        if (!(1.0f > 0.0)) {
                            d0.a_2.a("invalid weight; must be greater than zero")
                        }
                        // The weighted column with weight 1.0 holds the cooldown label, the reply
                        // banner, the chips, the image preview and the text field. The extra,
                        // toggle and send buttons follow it inside the row.
                        val weightModifier = o1_2(1.0f, true)
                        val fieldColumnPolicy = c0.y_2.a(verticalTop, alignStart, composer, 0)
                        val fieldColumnKeyHash = composer.T.hashCode()
                        val fieldColumnLocals = composer.m()
                        val fieldColumnMaterialized = u1.a_2.c(composer, weightModifier)
                        composer.g0()
                        if (composer.S) {
                            composer.l(nodeFactory)
                        } else {
                            composer.q0()
                        }
                        g1.t_2.H(composer, fieldColumnPolicy, setMeasurePolicy)
                        g1.t_2.H(composer, fieldColumnLocals, setLocals)
                        v1.n_2.o(fieldColumnKeyHash, composer, setKeyHash, composer, applyKeyHash)
                        g1.t_2.H(composer, fieldColumnMaterialized, setModifier)
                        // The cooldown label appears only when cooldownSecondsLeft is positive.
                        if ((uiState.value as LiveChatUiState).cooldownSecondsLeft > 0) {
                            composer.d0(1023971898)
                            // The label is built from the remaining seconds with the prefix "Wait
                            // " and the suffix "s", and drawn at 0.8 alpha of the error color.
                            val cooldownText = ab.e_2.f((uiState.value as LiveChatUiState).cooldownSecondsLeft, "Wait ", "s")
                            val cooldownColor = b2.w_2.c(0.8f, AppColors.error())
                            val cooldownSize = oc.a_2.H(11)
                            t8_2.b(cooldownText, c0.c_2.E(modifier, spacing, 0.0f, 0.0f, 4f, 6), cooldownColor,
                                cooldownSize, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 3120, 0,
                                131056)
                            composer.q(false)
                        } else {
                            composer.d0(1024352547)
                            composer.q(false)
                        }
                        // A non-null replyingTo puts a ReplyBanner at the top of the weighted
                        // column. Its cancel action is the viewModel::cancelReply reference,
                        // cached and rebuilt only when composer.i(viewModel) reports a change.
                        val message = (uiState.value as LiveChatUiState).replyingTo
                        if (message == null) {
                            composer.d0(1024413740)
                            composer.q(false)
                        } else {
                            composer.d0(1024413741)
                            val viewModelChanged = composer.i(viewModel)
                            var cancelReply = composer.R()
                            if (viewModelChanged || cancelReply === empty) {
                                cancelReply = viewModel::cancelReply
                                composer.n0(cancelReply)
                            }
                            ChatComposables.ReplyBanner(message, cancelReply as () -> Unit, composer, 0)
                            hg.d0_2.w(modifier, 6f, composer, false)
                        }
                        val draft = (uiState.value as LiveChatUiState).draft
                        // A negative atIndex skips the scan and falls through to the empty d0/q
                        // pair. Otherwise the token runs from atIndex to the end of the draft.
                        val atIndex = ln.q_2.T0(draft, 0, '@', 6)
                        // Offers the @surge mention while a partial, whitespace-free "@..." token is being typed.
                        mentionHint@ run {
                            if (atIndex >= 0) {
                                val mention = draft.substring(atIndex)
                                var index = 0
                                while (true) {
                                    // Reaching the end means no character of the token matched
                                    // a.a_2.M. The chip is then offered only if ln.x_2.w0 accepts
                                    // "@surge" against the lowercased token and the token is not
                                    // already exactly "@surge". Because of that second check,
                                    // "@SURGE" never shows the chip.
                                    if (index >= mention.length) {
                                        val lowered = mention.lowercase(Locale.ROOT)
                                        if (ln.x_2.w0("@surge", lowered, false)) {
                                            val loweredAgain = mention.lowercase(Locale.ROOT)
                                            if (loweredAgain != "@surge") {
                                                composer.d0(1024825018)
                                                val mentionChanged = composer.i(viewModel)
                                                var insertMention = composer.R()
                                                if (mentionChanged || insertMention === empty) {
                                                    insertMention = viewModel::insertSurgeMention
                                                    composer.n0(insertMention)
                                                }
                                                ChatComposables.SurgeMentionChip(insertMention as () -> Unit, composer, 0)
                                                hg.d0_2.w(modifier, 6f, composer, false)
                                                // Returning from run skips the empty
                                                // d0(1025018179)/q pair below, so each path makes
                                                // exactly one of the two d0 calls in this block.
                                                return@run
                                            }
                                        }
                                        break
                                    }
                                    // A single matching character anywhere in the token ends the
                                    // scan with no chip.
                                    if (a.a_2.M(mention[index])) {
                                        break
                                    }
                                    index++
                                }
                            }
                            composer.d0(1025018179)
                            composer.q(false)
                        }
                        // The slash-command list is checked against the trimmed draft, while the
                        // mention scan above uses the untrimmed draft.
                        val trimmedDraft = ln.q_2.B1((uiState.value as LiveChatUiState).draft).toString()
                        // SlashCommandList appears only when ln.x_2.p0 accepts the trimmed draft
                        // against "/". Picking a command calls viewModel::executeSlashCommand.
                        if (ln.x_2.p0(trimmedDraft, "/", true)) {
                            composer.d0(1025102809)
                            val commandChanged = composer.i(viewModel)
                            var executeCommand = composer.R()
                            if (commandChanged || executeCommand === empty) {
                                executeCommand = viewModel::executeSlashCommand
                                composer.n0(executeCommand)
                            }
                            ChatComposables.SlashCommandList(executeCommand as (String) -> Unit, composer, 0)
                            hg.d0_2.w(modifier, 6f, composer, false)
                        } else {
                            if (ln.x_2.w0(trimmedDraft, "/", false)) {
                                ln.q_2.D0(trimmedDraft, " ", false)
                            }
                            composer.d0(1025296931)
                            composer.q(false)
                        }
                        // A non-null pendingImage adds a preview whose remove action is
                        // viewModel::removePendingImage. This is the last item placed above the
                        // text field.
                        val pendingImage = (uiState.value as LiveChatUiState).pendingImage
                        if (pendingImage == null) {
                            composer.d0(1025360356)
                            composer.q(false)
                        } else {
                            composer.d0(1025360357)
                            val imageChanged = composer.i(viewModel)
                            var removeImage = composer.R()
                            if (imageChanged || removeImage === empty) {
                                removeImage = viewModel::removePendingImage
                                composer.n0(removeImage)
                            }
                            ChatComposables.PendingImagePreview(pendingImage, removeImage as () -> Unit, composer, 0)
                            hg.d0_2.w(modifier, 6f, composer, false)
                        }
                        // The field shows the current draft, and every edit goes back to
                        // viewModel::onDraftChange. The field itself does not store the text.
                        val draftText = (uiState.value as LiveChatUiState).draft
                        val draftChanged = composer.i(viewModel)
                        var draftChange = composer.R()
                        if (draftChanged || draftChange === empty) {
                            draftChange = viewModel::onDraftChange
                            composer.n0(draftChange)
                        }
                        val onDraftChange = draftChange as (String) -> Unit
                        val fieldModifier = j2_2.g(modifier, 1.0f)
                        val fieldColors = w4_2.c(AppColors.textPrimary(), AppColors.textPrimary(), 0L, 0L, 0L,
                            AppColors.accent(), AppColors.accent(), AppColors.outline(), 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                            composer, 2147477244, 4095)
                        val fieldShape = k0.e_2.a(24)
                        // The text field is disabled only by isSending. A positive cooldown still
                        // allows typing, but it disables the three buttons.
                        val fieldEnabled = !(uiState.value as LiveChatUiState).isSending
                        d5_2.a(draftText, onDraftChange, fieldModifier, fieldEnabled, false, null, null,
                            o1.j_2.c(-814022216, UiStateContent(uiState, 4), composer), null, null, null, false, null,
                            null, null, false, 4, 0, fieldShape, fieldColors, composer, 12583296, 100663296, 0, 1834864)
                        // This call closes the weighted column, so the buttons that follow are
                        // placed directly in the row.
                        composer.q(true)
                        // The extra button is drawn only when extraActionVisible is true. Its
                        // click goes to onExtraClick instead of to the view model.
                        if ((uiState.value as LiveChatUiState).extraActionVisible) {
                            composer.d0(654564036)
                            // The extra, toggle and send buttons all require isSending to be false
                            // and cooldownSecondsLeft to be exactly 0. A negative cooldown therefore
                            // disables them too, although it shows no label.
                            val extraEnabled = !(uiState.value as LiveChatUiState).isSending &&
                                (uiState.value as LiveChatUiState).cooldownSecondsLeft == 0
                            // The 44f size is applied first and the clip with k0.e_2.a second, and
                            // the 0.9-alpha icon background is drawn inside that clipped shape.
                            val extraModifier = w.l_2.g(y1.g_2.c(j2_2.o(modifier, 44f), k0.e_2.a),
                                b2.w_2.c(0.9f, AppColors.iconBackground()), rectangleShape)
                            val extraIcon = ChatSingletons.extraActionIcon
                            s5_2.f(onExtraClick, extraModifier, extraEnabled, null, extraIcon, composer, 196608, 24)
                            composer.q(false)
                        } else {
                            composer.d0(655352025)
                            composer.q(false)
                        }
                        // The toggle button is always drawn, unlike the extra button, and uses the
                        // same enable rule.
                        val toggleEnabled = !(uiState.value as LiveChatUiState).isSending &&
                            (uiState.value as LiveChatUiState).cooldownSecondsLeft == 0
                        val toggleBase = j2_2.o(modifier, 44f)
                        val circleShape = k0.e_2.a
                        val toggleModifier = w.l_2.g(y1.g_2.c(toggleBase, circleShape),
                            b2.w_2.c(0.9f, AppColors.iconBackground()), rectangleShape)
                        val toggleChanged = composer.i(viewModel)
                        var toggleAction = composer.R()
                        if (toggleChanged || toggleAction === empty) {
                            // CapturedAction variant 3 captures both viewModel and toggleState,
                            // but the cache is rebuilt only when composer.i(viewModel) reports a
                            // change.
                            toggleAction = CapturedAction(3, viewModel, toggleState)
                            composer.n0(toggleAction)
                        }
                        s5_2.f(toggleAction as () -> Unit, toggleModifier, toggleEnabled, null,
                            ChatSingletons.toggleActionIcon, composer, 196608, 24)
                        // Send requires content, meaning a draft that fails ln.q_2.R0 or a pending
                        // image, and also requires isSending false and a cooldown of exactly 0.
                        // With no send in progress, a cooldown of 0 and an image pending, it is
                        // enabled whatever the draft holds.
                        val sendEnabled = (!ln.q_2.R0((uiState.value as LiveChatUiState).draft) ||
                            (uiState.value as LiveChatUiState).pendingImage != null) &&
                            !(uiState.value as LiveChatUiState).isSending &&
                            (uiState.value as LiveChatUiState).cooldownSecondsLeft == 0
                        val sendBase = y1.g_2.c(j2_2.o(modifier, 48f), circleShape)
                        // The send button's GraphicsLayerBlock reads both sendLayerState and
                        // sendPressState, so a change in either one rebuilds it.
                        val layerChanged = composer.g(sendLayerState) or composer.g(sendPressState)
                        var sendLayer = composer.R()
                        if (layerChanged || sendLayer === empty) {
                            sendLayer = GraphicsLayerBlock(sendLayerState, sendPressState, 0)
                            composer.n0(sendLayer)
                        }
                        val sendModifier = w.l_2.g(b2.d0_2.u(sendBase, sendLayer as Function1<*, *>),
                            if ((uiState.value as LiveChatUiState).cooldownSecondsLeft > 0) AppColors.outline()
                            else if (ln.q_2.R0((uiState.value as LiveChatUiState).draft) &&
                                (uiState.value as LiveChatUiState).pendingImage == null) AppColors.outline()
                            else AppColors.accent(), rectangleShape)
                        val sendChanged = composer.i(viewModel)
                        var sendAction = composer.R()
                        if (sendChanged || sendAction === empty) {
                            // ChatSendAction variant 1 wraps the view model. It is cached per
                            // viewModel, just like the method references above.
                            sendAction = ChatSendAction(viewModel, 1)
                            composer.n0(sendAction)
                        }
                        s5_2.f(sendAction as () -> Unit, sendModifier, sendEnabled, null,
                            o1.j_2.c(-1491952483, UiStateContent(uiState, 5), composer), composer, 196608, 24)
                        // This closes the row, the body column and the d0(1743472829) group
                        // together.
                        v1.n_2.t(composer, true, true, false)
                    }
                } else {
                    // Reached when composer.U returned false. Nothing in the chat body is drawn on
                    // that pass.
                    composer.X()
                }
                return Unit
            }
            else -> {
                // Every field is read back with its variant-1 meaning. For example, holder is now
                // the dialog Boolean? state and not the list state.
                val runtimeState = subject as ExtensionRuntimeState
                val manager = source as ExtensionManager
                val scope = target as on.b0_2
                val onClose = handler as () -> Unit
                val dialogState = holder as g1.z0_2<Any?>
                val onRepositoryAction = callback as Function2<*, *, *>
                val composer = p2 as g1.s_2
                // Variant 1 never reads p1, so no padding bit is added. The change bits come
                // straight from p3.
                val changed = p3 as Int
                val centerVertically = u1.c_2.B
                val alignStart = u1.c_2.D
                // The card uses the mask 0x11 against 16 instead of 0x13 against 18. For example,
                // changed = 16 makes the second argument false, and changed = 0 makes it true.
                if (composer.U(changed and 1, (changed and 0x11) != 16)) {
                    val modifier = u1.o_2.b
                    // The modifiers wrap inward in this order: 20f, then the w.l_2.t wrapper using
                    // w.l_2.s(composer), then 400f, and last a fill fraction of 1.0. Changing the
                    // order changes which modifier wraps which.
                    val columnModifier =
                        j2_2.g(j2_2.s(w.l_2.t(c0.c_2.A(modifier, 20f), w.l_2.s(composer), true), 400f), 1.0f)
                    // Children of the card column are spaced 16f apart and aligned to the start.
                    val columnPolicy = c0.y_2.a(c0.i_2.h(16f), alignStart, composer, 6)
                    val columnKeyHash = composer.T.hashCode()
                    val columnLocals = composer.m()
                    val columnMaterialized = u1.a_2.c(composer, columnModifier)
                    val nodeFactory = u2.g_2.b
                    composer.g0()
                    if (composer.S) {
                        composer.l(nodeFactory)
                    } else {
                        composer.q0()
                    }
                    val setMeasurePolicy = u2.g_2.f_2
                    g1.t_2.H(composer, columnPolicy, setMeasurePolicy)
                    val setLocals = u2.g_2.e
                    g1.t_2.H(composer, columnLocals, setLocals)
                    val setKeyHash = u2.g_2.g
                    g1.t_2.y(composer, columnKeyHash, setKeyHash)
                    val applyKeyHash = u2.g_2.h
                    g1.t_2.D(composer, applyKeyHash)
                    val setModifier = u2.g_2.d
                    g1.t_2.H(composer, columnMaterialized, setModifier)
                    // The header row holds the bold "Repositories" title, a weighted spacer and
                    // the close icon button, in that order, so the button is pushed to the far
                    // end.
                    val headerPolicy = d2_2.a(c0.i_2.a, centerVertically, composer, 48)
                    val headerKeyHash = composer.T.hashCode()
                    val headerLocals = composer.m()
                    val headerMaterialized = u1.a_2.c(composer, modifier)
                    composer.g0()
                    if (composer.S) {
                        composer.l(nodeFactory)
                    } else {
                        composer.q0()
                    }
                    g1.t_2.H(composer, headerPolicy, setMeasurePolicy)
                    g1.t_2.H(composer, headerLocals, setLocals)
                    v1.n_2.o(headerKeyHash, composer, setKeyHash, composer, applyKeyHash)
                    g1.t_2.H(composer, headerMaterialized, setModifier)
                    // The title style is read from b9_2.a through composer.k and given the bold
                    // weight with f3.o0_2.a, so it follows whatever that value provides.
                    val titleStyle = (composer.k(b9_2.a) as a9_2).h
                    val bold = j3.v_2.A
                    t8_2.b("Repositories", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        f3.o0_2.a(titleStyle, 0L, 0L, bold, null, 0L, 0L, null, 16777211), composer, 6, 0, 65534)
                    val weight: Double = 1.0
                    val weightSign = if (weight > 0.0) 1 else if (weight == 0.0) 0 else -1
                    if (weightSign <= 0) {
                        d0.a_2.a("invalid weight; must be greater than zero")
                    }
                    c0.c_2.h(composer, o1_2(1.0f, true))
                    // The header icon button calls onClose directly. Its icon comes from
                    // RepositorySingletons.headerActionIcon.
                    s5_2.f(onClose, null, false, null, RepositorySingletons.headerActionIcon, composer, 196608, 30)
                    composer.q(true)
                    // The status section receives runtimeState along with both click callbacks. In
                    // this variant those callbacks belong to the section and not to any button
                    // drawn here.
                    RepositoryComposables.StatusSection(runtimeState, onPrimaryClick, onExtraClick, composer, 0)
                    val labelSize = oc.a_2.H(10)
                    val labelSpacing = oc.a_2.H(1)
                    t8_2.b("ADD REPOSITORY", null, AppColors.textSecondary(), labelSize, bold, null, labelSpacing,
                        null, null, 0L, 0, false, 0, 0, null, composer, 12782598, 0, 130898)
                    val urlState = state
                    // The value is cast to String without a check, so the state passed in as
                    // `state` must hold a non-null String, or this line throws.
                    val url = urlState.value as String
                    var urlChange = composer.R()
                    // Unlike the other cached actions, this StateUpdate(urlState, 18) is created
                    // only when the slot still holds `empty`. No change check is made on urlState.
                    if (urlChange === empty) {
                        urlChange = StateUpdate(urlState, 18)
                        composer.n0(urlChange)
                    }
                    val onUrlChange = urlChange as (String) -> Unit
                    val fieldModifier = j2_2.g(modifier, 1.0f)
                    val urlLabel = RepositorySingletons.urlFieldLabel
                    // The same 12f is used for the field and button corners, the button's padding,
                    // the card corners and padding, and the spacer after each icon. Editing
                    // cornerSize changes all of them.
                    val cornerSize = 12f
                    val fieldShape = k0.e_2.a(cornerSize)
                    val accentColor = AppColors.accent()
                    val outlineColor = AppColors.outline()
                    val focusedAccent = AppColors.accent()
                    // The URL field gets RepositorySingletons.urlFieldLabel and writes every edit
                    // into urlState through onUrlChange.
                    d5_2.a(url, onUrlChange, fieldModifier, false, false, null, null, urlLabel, null, null, null,
                        false, null, null, null, true, 0, 0, fieldShape,
                        w4_2.c(AppColors.textPrimary(), AppColors.textPrimary(), 0L, 0L, 0L, focusedAccent,
                            accentColor, outlineColor, 0L, 0L, 0L, 0L, 0L, 0L, 0L, composer, 2147477244, 4095),
                        composer, 12583344, 12582912, 0, 1965944)
                    val urlBlank = ln.q_2.R0(urlState.value as String)
                    val busy = busyState
                    // Add is enabled only when ln.q_2.R0 rejects the current URL and busy holds
                    // false. While busy is true, the button stays disabled whatever the URL is.
                    val addEnabled = !urlBlank && !(busy.value as Boolean)
                    val buttonModifier = j2_2.g(modifier, 1.0f)
                    val buttonShape = k0.e_2.a(cornerSize)
                    val buttonColors = c1.g0_2.a(AppColors.accent(), 0L, 0L, 0L, composer, 14)
                    val buttonPadding = c0.c_2.e(0.0f, cornerSize, 1)
                    val repositories = items
                    // The add action is rebuilt when repositories, manager, scope or onClose
                    // report a change. The states it captures are not part of this check.
                    val addChanged = composer.i(repositories) or composer.i(manager) or composer.i(scope) or
                        composer.g(onClose)
                    var addAction = composer.R()
                    if (addChanged || addAction === empty) {
                        // These generic casts are unchecked, so the callers must supply states
                        // holding String, String?, String?, Boolean? and Boolean, in the order the
                        // action lists them.
                        addAction = AddRepositoryAction(repositories as List<RepositoryEntry>, manager, scope, urlState as g1.z0_2<String>, errorState as g1.z0_2<String?>,
                            toggleState as g1.z0_2<String?>, dialogState as g1.z0_2<Boolean?>, busy as g1.z0_2<Boolean>, onClose)
                        composer.n0(addAction)
                    }
                    s5_2.b(addAction as () -> Unit, buttonModifier, addEnabled, buttonShape, buttonColors, null, null,
                        buttonPadding, RepositorySingletons.addButtonContent, composer, 817889328, 352)
                    // While busy is true, a q5_2.d indicator with 8f top padding appears below the
                    // add button. The else arm makes an empty d0/q pair with its own key.
                    if (busy.value as Boolean) {
                        composer.d0(1297965571)
                        q5_2.d(0.0f, 0, 6, 30, 0L, 0L, composer,
                            c0.c_2.E(j2_2.g(modifier, 1.0f), 0.0f, 8f, 0.0f, 0.0f, 13))
                        composer.q(false)
                    } else {
                        composer.d0(1298079930)
                        composer.q(false)
                    }
                    // A null error shows nothing. A non-null value is drawn as error-colored text
                    // under the button, with the same 8f top padding as the indicator.
                    val error = errorState.value as String?
                    if (error == null) {
                        composer.d0(1298111921)
                        composer.q(false)
                    } else {
                        composer.d0(1298111922)
                        val errorColor = AppColors.error()
                        val errorSize = oc.a_2.H(13)
                        t8_2.b(error, c0.c_2.E(modifier, 0.0f, 8f, 0.0f, 0.0f, 13), errorColor, errorSize, null, null,
                            0L, null, null, 0L, 0, false, 0, 0, null, composer, 3120, 0, 131056)
                        composer.q(false)
                    }
                    t8_2.b("Engine type is detected automatically from the repository content.", null,
                        AppColors.textSecondary(), oc.a_2.H(11), null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        composer, 3078, 0, 131058)
                    // An empty repository list shows a single hint line instead of any cards. Both
                    // arms close their d0 with composer.q(false).
                    if (repositories.isEmpty()) {
                        composer.d0(1298485193)
                        t8_2.b("No repositories yet. Add one to discover extensions.", null, AppColors.textSecondary(),
                            oc.a_2.H(13), null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 3078, 0,
                            131058)
                        composer.q(false)
                    } else {
                        composer.d0(1298846808)
                        // Each entry becomes a card: an icon box of size 36f, a 12f spacer, a
                        // weighted column with the title and the URL, and then two icon buttons.
                        for (entry in repositories as List<RepositoryEntry>) {
                            val cardModifier = y1.g_2.c(j2_2.g(modifier, 1.0f), k0.e_2.a(cornerSize))
                            val cardColor = AppColors.cardBackground()
                            val rectangleShape = b2.d0_2.b
                            val rowModifier = c0.c_2.B(w.l_2.g(cardModifier, cardColor, rectangleShape), cornerSize, 10f)
                            val rowPolicy = d2_2.a(c0.i_2.a, centerVertically, composer, 48)
                            val rowKeyHash = composer.T.hashCode()
                            val rowLocals = composer.m()
                            val rowMaterialized = u1.a_2.c(composer, rowModifier)
                            val rowNodeFactory = u2.g_2.b
                            composer.g0()
                            if (composer.S) {
                                composer.l(rowNodeFactory)
                            } else {
                                composer.q0()
                            }
                            val rowSetMeasurePolicy = u2.g_2.f_2
                            g1.t_2.H(composer, rowPolicy, rowSetMeasurePolicy)
                            val rowSetLocals = u2.g_2.e
                            g1.t_2.H(composer, rowLocals, rowSetLocals)
                            val rowSetKeyHash = u2.g_2.g
                            g1.t_2.y(composer, rowKeyHash, rowSetKeyHash)
                            val rowApplyKeyHash = u2.g_2.h
                            g1.t_2.D(composer, rowApplyKeyHash)
                            val rowSetModifier = u2.g_2.d
                            g1.t_2.H(composer, rowMaterialized, rowSetModifier)
                            val iconBoxModifier = w.l_2.g(y1.g_2.c(j2_2.o(modifier, 36f), k0.e_2.a(9)),
                                AppColors.iconBackground(), rectangleShape)
                            // The icon box centers its single e3_2.b icon, reusing the alignment
                            // that the chat branch reads as u1.c_2.v.
                            val iconBoxPolicy = c0.p_2.d(u1.c_2.v, false)
                            val iconBoxKeyHash = composer.T.hashCode()
                            val iconBoxLocals = composer.m()
                            val iconBoxMaterialized = u1.a_2.c(composer, iconBoxModifier)
                            composer.g0()
                            if (composer.S) {
                                composer.l(rowNodeFactory)
                            } else {
                                composer.q0()
                            }
                            g1.t_2.H(composer, iconBoxPolicy, rowSetMeasurePolicy)
                            g1.t_2.H(composer, iconBoxLocals, rowSetLocals)
                            v1.n_2.o(iconBoxKeyHash, composer, rowSetKeyHash, composer, rowApplyKeyHash)
                            g1.t_2.H(composer, iconBoxMaterialized, rowSetModifier)
                            val icon = qk.a_2.y()
                            val iconTint = AppColors.textSecondary()
                            e3_2.b(icon, null, j2_2.o(modifier, 18f), iconTint, composer, 432, 0)
                            // This closes the icon box, so the spacer and text column that follow
                            // are placed in the card row.
                            composer.q(true)
                            c0.c_2.h(composer, j2_2.s(modifier, cornerSize))
                            if (weightSign <= 0) {
                                d0.a_2.a("invalid weight; must be greater than zero")
                            }
                            val textColumnModifier = o1_2(1.0f, true)
                            val textColumnPolicy = c0.y_2.a(c0.i_2.c, alignStart, composer, 0)
                            val textColumnKeyHash = composer.T.hashCode()
                            val textColumnLocals = composer.m()
                            val textColumnMaterialized = u1.a_2.c(composer, textColumnModifier)
                            composer.g0()
                            if (composer.S) {
                                composer.l(rowNodeFactory)
                            } else {
                                composer.q0()
                            }
                            g1.t_2.H(composer, textColumnPolicy, rowSetMeasurePolicy)
                            g1.t_2.H(composer, textColumnLocals, rowSetLocals)
                            v1.n_2.o(textColumnKeyHash, composer, rowSetKeyHash, composer, rowApplyKeyHash)
                            g1.t_2.H(composer, textColumnMaterialized, rowSetModifier)
                            // A null name falls back to entry.engine.name.
                            var title = entry.name
                            if (title == null) {
                                title = entry.engine.name
                            }
                            val semiBold = j3.v_2.y
                            t8_2.b(title, null, 0L, oc.a_2.H(13), semiBold, null, 0L, null, null, 0L, 0, false, 0, 0,
                                null, composer, 199680, 0, 131030)
                            // The URL line uses the secondary text color, which sets it apart from
                            // the semibold title above it.
                            t8_2.b(entry.url, null, AppColors.textSecondary(), oc.a_2.H(11), null, null, 0L, null,
                                null, 0L, 2, false, 1, 0, null, composer, 3072, 3120, 120818)
                            // This closes the text column, so the two icon buttons that follow sit
                            // in the card row after it.
                            composer.q(true)
                            // The primary row action, CapturedAction variant 27, captures scope
                            // and this entry. It is rebuilt when composer.i reports a change in
                            // scope or composer.g reports a change in the entry.
                            val primaryChanged = composer.i(scope) or composer.g(entry)
                            var primaryAction = composer.R()
                            if (primaryChanged || primaryAction === empty) {
                                primaryAction = CapturedAction(27, scope, entry)
                                composer.n0(primaryAction)
                            }
                            s5_2.f(primaryAction as () -> Unit, null, false, null, RepositorySingletons.primaryRowIcon,
                                composer, 196608, 30)
                            val secondaryChanged = composer.i(scope) or composer.i(onRepositoryAction) or
                                composer.g(entry)
                            var secondaryAction = composer.R()
                            if (secondaryChanged || secondaryAction === empty) {
                                // ScopedEntryAction variant 16 passes onRepositoryAction together
                                // with scope and the entry. A change in any of the three rebuilds
                                // it.
                                secondaryAction = ScopedEntryAction(16, scope, onRepositoryAction, entry)
                                composer.n0(secondaryAction)
                            }
                            s5_2.f(secondaryAction as () -> Unit, null, false, null,
                                RepositorySingletons.secondaryRowIcon, composer, 196608, 30)
                            // This closes the card row for the current entry before the loop moves
                            // on to the next one.
                            composer.q(true)
                        }
                        composer.q(false)
                    }
                    // This closes the outer card column opened at the top of this branch.
                    composer.q(true)
                } else {
                    // Reached when composer.U returned false. The card draws nothing on that pass.
                    composer.X()
                }
                return Unit
            }
        }
    }

    /**
     * Builds the chat-body variant (variant 0) and maps the inputs onto the shared fields. Only
     * this constructor sets `state` to the LiveChatUiState holder, which variant 0 reads and casts
     * many times.
     */
    constructor(
        state: g1.z0_2<Any?>,
        onPrimaryClick: () -> Unit,
        inputRowState: w2<*>,
        viewModel: ChatViewModel,
        items: List<*>,
        listState: e0.y_2,
        onMessageAction: Function1<*, *>,
        busyState: g1.z0_2<Any?>,
        errorState: g1.z0_2<Any?>,
        onExtraClick: () -> Unit,
        sendLayerState: w2<*>,
        sendPressState: w2<*>,
        toggleState: g1.z0_2<Any?>,
    ) {
        // Zero is the only value that selects the chat branch in invoke.
        variant = 0
        this.state = state
        this.onPrimaryClick = onPrimaryClick
        // inputRowState goes into the field that the StateLayerBlock reads for the input row's
        // background.
        subject = inputRowState
        handler = viewModel
        this.items = items
        // The list state is stored in `holder`, which variant 1 reads as its dialog state instead.
        holder = listState
        callback = onMessageAction
        this.busyState = busyState
        this.errorState = errorState
        this.onExtraClick = onExtraClick
        // The two send-button states go into `source` and `target`. Both are read only by the
        // GraphicsLayerBlock for the send button.
        source = sendLayerState
        target = sendPressState
        this.toggleState = toggleState
    }
}
