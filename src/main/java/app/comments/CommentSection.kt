/*
 * Draws a comment area through one Function3 whose invoke branches on kind. The kind-1 instance
 * lays out a notice, a comment count header and an input row holding an avatar, a text field, a
 * conditionally shown editor and an optional draft preview, and it builds a kind-0 instance as the
 * editor's content. The kind-0 instance lays out a row of toolbar icon actions, a Cancel text and
 * a send box that shows either an indicator or a send icon. Both instances hold the same
 * state-holder objects, but the kind-1 branch passes them to the second constructor in a different
 * argument order, so in the kind-0 instance several fields hold the holder that another field
 * names in the kind-1 instance. Each action object is built from these holders and reused on later
 * passes unless composer.R() returns the empty marker or a tracked plain input has changed.
 */
package app.comments

import actions.FormAction
import actions.StateAction
import app.chat.CommentService
import api.ShopApi
import effects.FocusEffect
import handlers.LaunchAction
import images.NetworkImages
import input.TextUpdate
import placeholders.Placeholder
import theme.AppColors
import g1.R
import g1.S
import g1.T
import g1.U
import g1.X
import g1.d0
import g1.e
import g1.g
import g1.g0
import g1.h
import g1.i
import g1.l
import g1.m
import g1.n0
import g1.q
import g1.q0
import yj.a

// kind 1 draws the comment input list item, kind 0 the editor toolbar shown inside its AnimatedVisibility.
// The second constructor stores its arguments in a different field layout than the first one.
class CommentSection : kotlin.jvm.functions.Function3<Any?, Any?, Any?, Any?> {
    /**
     * In kind 1, its g() result is shown in the count header; in the kind-0 instance this field
     * holds the kind-1 listState.
     */
    val commentCountState: g1.f1_2
    /**
     * In kind 1 this is the source given to NetworkImages.image for the avatar; the kind-0
     * instance receives it in its userAvatar field.
     */
    val title: String
    /**
     * In kind 1 this is read as a Boolean that sets the text field height and helps keep the
     * editor visible; in kind 0 the field holds the kind-1 draft and is read as a String.
     */
    val expanded: g1.z0_2<*>
    /**
     * Holds the typed text as a String and is written through TextUpdate; in kind 0 this field
     * holds the kind-1 replies.
     */
    val draft: g1.z0_2<*>
    /**
     * In kind 1 a true value keeps the editor visible; the kind-0 instance receives this holder as
     * isBusy.
     */
    val loading: g1.z0_2<*>
    /**
     * Read only in kind 0, where a change reported by composer.h rebuilds the send action.
     */
    val visible: Boolean
    /**
     * Passed to both LaunchAction and SendCommentAction, and a change reported for it rebuilds
     * both.
     */
    val scope: on.b0_2
    val handler: CommentService
    val userName: String
    /**
     * Compared through composer.e in kind 0 and passed on to SendCommentAction.
     */
    val limit: Int
    val userEmail: String
    val userAvatar: String
    val userUrl: String
    val website: String
    /**
     * Given only to LaunchAction, which is rebuilt when composer.i reports this object as changed.
     */
    val repository: ShopApi
    /**
     * The kind-1 branch only forwards replies, likes, sortOrder and showReplies; in the kind-0
     * instance these fields hold the kind-1 sortOrder, showReplies, showEditor and replyText.
     */
    val replies: g1.z0_2<*>
    val likes: g1.z0_2<*>
    val sortOrder: g1.z0_2<*>
    val showReplies: g1.z0_2<*>
    /**
     * In the kind-0 instance this field holds the kind-1 commentCountState and is given to
     * SendCommentAction.
     */
    val listState: g1.f1_2
    val showEditor: g1.z0_2<*>
    val replyText: g1.z0_2<*>
    /**
     * In kind 1 it gates the draft preview; in the kind-0 instance this field holds the kind-1
     * loading and chooses between the indicator and the send icon.
     */
    val isBusy: g1.z0_2<*>
    val showSend: g1.z0_2<*>
    /**
     * Set to 1 by the first constructor and to 0 by the second; invoke runs the kind-1 branch for
     * any value other than 0.
     */
    val kind: Int

    /**
     * Stores each argument in the field of the same name and marks the instance as kind 1.
     */
    constructor(
        commentCountState: g1.f1_2,
        title: String,
        expanded: g1.z0_2<*>,
        draft: g1.z0_2<*>,
        loading: g1.z0_2<*>,
        visible: Boolean,
        scope: on.b0_2,
        handler: CommentService,
        userName: String,
        limit: Int,
        userEmail: String,
        userAvatar: String,
        userUrl: String,
        website: String,
        repository: ShopApi,
        replies: g1.z0_2<*>,
        likes: g1.z0_2<*>,
        sortOrder: g1.z0_2<*>,
        showReplies: g1.z0_2<*>,
        listState: g1.f1_2,
        showEditor: g1.z0_2<*>,
        replyText: g1.z0_2<*>,
        isBusy: g1.z0_2<*>,
        showSend: g1.z0_2<*>
    ) {
        kind = 1
        this.commentCountState = commentCountState
        this.title = title
        this.expanded = expanded
        this.draft = draft
        this.loading = loading
        this.visible = visible
        this.scope = scope
        this.handler = handler
        this.userName = userName
        this.limit = limit
        this.userEmail = userEmail
        this.userAvatar = userAvatar
        this.userUrl = userUrl
        this.website = website
        this.repository = repository
        this.replies = replies
        this.likes = likes
        this.sortOrder = sortOrder
        this.showReplies = showReplies
        this.listState = listState
        this.showEditor = showEditor
        this.replyText = replyText
        this.isBusy = isBusy
        this.showSend = showSend
    }

    /**
     * Stores each argument in the field of the same name and marks the instance as kind 0. The
     * only caller shown passes the kind-1 values by position, so here title gets the kind-1
     * userName, userName gets userEmail, userEmail gets userAvatar and userAvatar gets title.
     * Likewise expanded gets draft, draft gets replies, loading gets likes, showReplies gets
     * replyText, showEditor gets isBusy, replyText gets expanded, isBusy gets loading, and the two
     * f1_2 holders swap places.
     */
    constructor(
        visible: Boolean,
        scope: on.b0_2,
        handler: CommentService,
        title: String,
        limit: Int,
        userName: String,
        userEmail: String,
        userAvatar: String,
        userUrl: String,
        website: String,
        repository: ShopApi,
        expanded: g1.z0_2<*>,
        draft: g1.z0_2<*>,
        loading: g1.z0_2<*>,
        replies: g1.z0_2<*>,
        likes: g1.z0_2<*>,
        commentCountState: g1.f1_2,
        sortOrder: g1.z0_2<*>,
        showReplies: g1.z0_2<*>,
        showEditor: g1.z0_2<*>,
        replyText: g1.z0_2<*>,
        isBusy: g1.z0_2<*>,
        showSend: g1.z0_2<*>,
        listState: g1.f1_2
    ) {
        kind = 0
        this.visible = visible
        this.scope = scope
        this.handler = handler
        this.title = title
        this.limit = limit
        this.userName = userName
        this.userEmail = userEmail
        this.userAvatar = userAvatar
        this.userUrl = userUrl
        this.website = website
        this.repository = repository
        this.expanded = expanded
        this.draft = draft
        this.loading = loading
        this.replies = replies
        this.likes = likes
        this.commentCountState = commentCountState
        this.sortOrder = sortOrder
        this.showReplies = showReplies
        this.showEditor = showEditor
        this.replyText = replyText
        this.isBusy = isBusy
        this.showSend = showSend
        this.listState = listState
    }

    /**
     * Both branches cast p2 to the composer and return yj.b0_2.a. p1 is never read, and p3 is read
     * only by the kind-1 branch.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                // Unlike kind 1, this branch does not check p3 and always emits its content.
                val composer = p2 as g1.s_2
                val modifier = u1.o_2.b
                val fullWidth = c0.j2_2.g(modifier, 1.0f)
                val smallPadding = 4f
                // Starts from the full-width modifier and passes 4f in the second of the four
                // value slots.
                val rowModifier = c0.c_2.E(fullWidth, 0.0f, smallPadding, 0.0f, 0.0f, 13)
                val centerVertically = u1.c_2.B
                val rowPolicy = c0.d2_2.a(c0.i_2.a, centerVertically, composer, 48)
                val rowHash = composer.T.hashCode()
                val rowLocals = composer.m()
                val rowMaterialized = u1.a_2.c(composer, rowModifier)
                val nodeFactory = u2.g_2.b
                // Every container in this method repeats one order. The hash, locals and
                // materialized modifier are read before g0. Then composer.S picks between
                // l(nodeFactory) and q0(). After that the policy, locals, hash, node and modifier
                // are applied in that order.
                composer.g0()
                if (composer.S) {
                    composer.l(nodeFactory)
                } else {
                    composer.q0()
                }
                val setMeasurePolicy = u2.g_2.f_2
                g1.t_2.H(composer, rowPolicy, setMeasurePolicy)
                val setLocals = u2.g_2.e
                g1.t_2.H(composer, rowLocals, setLocals)
                val setHash = u2.g_2.g
                g1.t_2.y(composer, rowHash, setHash)
                val setNode = u2.g_2.h
                g1.t_2.D(composer, setNode)
                val setModifier = u2.g_2.d
                g1.t_2.H(composer, rowMaterialized, setModifier)
                if (!(1.0f > 0.0)) {
                    d0.a_2.a("invalid weight; must be greater than zero")
                }
                // The icon row is sized with c0.o1_2(1.0f, true); Cancel and the send box that
                // follow it get no such weight.
                val iconsModifier = w.l_2.t(c0.o1_2(1.0f, true), w.l_2.s(composer), false)
                val itemSpacing = 6f
                // The 6f spacing value is also used for the send box's corner radius and its
                // second padding value.
                val iconsPolicy = c0.d2_2.a(c0.i_2.h(itemSpacing), centerVertically, composer, 54)
                val iconsHash = composer.T.hashCode()
                val iconsLocals = composer.m()
                val iconsMaterialized = u1.a_2.c(composer, iconsModifier)
                composer.g0()
                if (composer.S) {
                    composer.l(nodeFactory)
                } else {
                    composer.q0()
                }
                g1.t_2.H(composer, iconsPolicy, setMeasurePolicy)
                g1.t_2.H(composer, iconsLocals, setLocals)
                g1.t_2.y(composer, iconsHash, setHash)
                g1.t_2.D(composer, setNode)
                g1.t_2.H(composer, iconsMaterialized, setModifier)
                val firstIcon = z0.a_2.b()
                val iconColor = b2.w_2.j
                // The action is built only when R() yields the empty marker, because its one input
                // is a holder object that stays the same between passes.
                var firstAction = composer.R()
                val textState = expanded
                val empty = g1.n_2.a
                if (firstAction === empty) {
                    firstAction = StateAction(textState, 5)
                    composer.n0(firstAction)
                }
                // All three of the first icons act on textState, which in this instance is the
                // kind-1 draft; they differ only in the code passed to StateAction (5, 6 and 7).
                CommentWidgets.ToolbarIcon(firstIcon, false, iconColor, firstAction as kotlin.jvm.functions.Function0<yj.b0_2>, composer, 3504)
                val secondIcon = z0.b_2.b()
                var secondAction = composer.R()
                if (secondAction === empty) {
                    secondAction = StateAction(textState, 6)
                    composer.n0(secondAction)
                }
                CommentWidgets.ToolbarIcon(secondIcon, false, iconColor, secondAction as kotlin.jvm.functions.Function0<yj.b0_2>, composer, 3504)
                val thirdIcon = z0.q_2.b()
                var thirdAction = composer.R()
                if (thirdAction === empty) {
                    thirdAction = StateAction(textState, 7)
                    composer.n0(thirdAction)
                }
                CommentWidgets.ToolbarIcon(thirdIcon, false, iconColor, thirdAction as kotlin.jvm.functions.Function0<yj.b0_2>, composer, 3504)
                val fourthIcon = k9.g_2.x()
                val scope = this.scope
                // Only scope and repository are checked for change here; the other LaunchAction
                // arguments are holder objects.
                val scopeChanged = composer.i(scope)
                val api = repository
                val launchChanged = scopeChanged or composer.i(api)
                var launchAction = composer.R()
                if (launchChanged || launchAction === empty) {
                    // In this instance, draft, loading, replies, likes, commentCountState and
                    // sortOrder hold the kind-1 replies, likes, sortOrder, showReplies, listState
                    // and showEditor.
                    launchAction = LaunchAction(draft, scope, loading, replies, api, likes, commentCountState, sortOrder)
                    composer.n0(launchAction)
                }
                CommentWidgets.ToolbarIcon(fourthIcon, false, iconColor, launchAction as kotlin.jvm.functions.Function0<yj.b0_2>, composer, 432)
                // showReplies holds the kind-1 replyText here; the icon is chosen by
                // CommentWidgets.isChecked, while the selected flag reads the same holder's value
                // directly.
                val toggleState = showReplies
                val toggleIcon = if (CommentWidgets.isChecked(toggleState)) z0.n_2.g() else z0.o_2.a()
                val toggleSelected = toggleState.value as Boolean
                val accentColor = AppColors.accent()
                var toggleAction = composer.R()
                if (toggleAction === empty) {
                    toggleAction = StateAction(toggleState, 8)
                    composer.n0(toggleAction)
                }
                CommentWidgets.ToolbarIcon(toggleIcon, toggleSelected, accentColor, toggleAction as kotlin.jvm.functions.Function0<yj.b0_2>, composer, 3072)
                val editIcon = z0.p_2.c()
                // showEditor holds the kind-1 isBusy here, and the kind-1 preview condition reads
                // that same holder, so this icon's selected state follows whether the preview can
                // appear.
                val editorState = showEditor
                val editorSelected = editorState.value as Boolean
                val highlightColor = CommentWidgets.highlightColor
                var editorAction = composer.R()
                if (editorAction === empty) {
                    editorAction = StateAction(editorState, 9)
                    composer.n0(editorAction)
                }
                CommentWidgets.ToolbarIcon(editIcon, editorSelected, highlightColor, editorAction as kotlin.jvm.functions.Function0<yj.b0_2>, composer, 3456)
                composer.q(true)
                val mediumPadding = 8f
                c0.c_2.h(composer, c0.j2_2.s(modifier, mediumPadding))
                val cancelColor = AppColors.secondaryText()
                val cancelSize = oc.a_2.H(11)
                val fontWeight = j3.v_2.A
                var cancelAction = composer.R()
                val replyState = replyText
                if (cancelAction === empty) {
                    // One FormAction gets four holders: replyText, textState, toggleState and
                    // editorState, which are the kind-1 expanded, draft, replyText and isBusy. It
                    // is built only once because all four are stable objects.
                    cancelAction = FormAction(replyState, textState, toggleState, editorState, 1)
                    composer.n0(cancelAction)
                }
                c1.t8_2.b("Cancel", c0.c_2.B(w.l_2.l(modifier, false, null, cancelAction as kotlin.jvm.functions.Function0<yj.b0_2>, 15), mediumPadding, smallPadding), cancelColor, cancelSize, fontWeight, null, 0L,
                        null, null, 0L, 0, false, 1, 0, null, composer, 199686, 3456, 118736)
                c0.c_2.h(composer, c0.j2_2.s(modifier, smallPadding))
                val clipped = y1.g_2.c(modifier, k0.e_2.a(itemSpacing))
                // textState is the kind-1 draft, so draftBlank is the R0 result for the current
                // comment text.
                val draftBlank = ln.q_2.R0(textState.value as String)
                val busyState = isBusy
                // With the draft "Nice post" and busy false, the background is the plain accent;
                // with a blank draft or busy true, b2.w_2.c(0.4f, accent) is passed instead.
                val sendBackground = w.l_2.g(clipped,
                        if (!draftBlank && !(busyState.value as Boolean)) AppColors.accent() else b2.w_2.c(0.4f, AppColors.accent()),
                        b2.d0_2.b)
                // sendEnabled repeats the colour condition, so the colour and the flag passed
                // alongside the send action always agree.
                val sendEnabled = !ln.q_2.R0(textState.value as String) && !(busyState.value as Boolean)
                val visible = this.visible
                // Only the plain values, the scope and the service are checked; the state holders
                // passed to SendCommentAction are the same objects on every pass.
                var sendChanged = composer.h(visible) or composer.i(scope)
                val service = handler
                sendChanged = sendChanged or composer.i(service)
                val title = this.title
                sendChanged = sendChanged or composer.g(title)
                val limit = this.limit
                sendChanged = sendChanged or composer.e(limit)
                val userName = this.userName
                sendChanged = sendChanged or composer.g(userName)
                val userEmail = this.userEmail
                sendChanged = sendChanged or composer.g(userEmail)
                val userAvatar = this.userAvatar
                sendChanged = sendChanged or composer.g(userAvatar)
                val userUrl = this.userUrl
                sendChanged = sendChanged or composer.g(userUrl)
                val website = this.website
                sendChanged = sendChanged or composer.g(website)
                var sendAction = composer.R()
                if (sendChanged || sendAction === empty) {
                    // In this instance title, userName, userEmail and userAvatar carry the kind-1
                    // userName, userEmail, userAvatar and title. busyState is the kind-1 loading,
                    // toggleState is replyText, listState is commentCountState and replyState is
                    // expanded.
                    sendAction = SendCommentAction(visible, scope, textState, service, title, limit, userName, userEmail, userAvatar, userUrl, website, busyState, toggleState, showSend, listState, replyState)
                    composer.n0(sendAction)
                }
                // The clickable background gets 10f and 6f as its two padding values before the
                // box is laid out.
                val sendModifier = c0.c_2.B(w.l_2.l(sendBackground, sendEnabled, null, sendAction as kotlin.jvm.functions.Function0<yj.b0_2>, 14), 10f, itemSpacing)
                val boxPolicy = c0.p_2.d(u1.c_2.v, false)
                val boxHash = composer.T.hashCode()
                val boxLocals = composer.m()
                val boxMaterialized = u1.a_2.c(composer, sendModifier)
                composer.g0()
                if (composer.S) {
                    composer.l(nodeFactory)
                } else {
                    composer.q0()
                }
                g1.t_2.H(composer, boxPolicy, setMeasurePolicy)
                g1.t_2.H(composer, boxLocals, setLocals)
                g1.t_2.y(composer, boxHash, setHash)
                g1.t_2.D(composer, setNode)
                g1.t_2.H(composer, boxMaterialized, setModifier)
                // Each branch opens its own keyed group with d0 and closes it with q(false). Both
                // the indicator and the icon use the 14f size modifier.
                if (busyState.value as Boolean) {
                    composer.d0(1403901293)
                    val indicatorModifier = c0.j2_2.o(modifier, 14f)
                    c1.q5_2.b(1.5f, 0, 438, 24, b2.w_2.f, 0L, composer, indicatorModifier)
                    composer.q(false)
                } else {
                    composer.d0(1404345213)
                    val sendIcon = t8.a_2.D()
                    val white = b2.w_2.f
                    c1.e3_2.b(sendIcon, "Send", c0.j2_2.o(modifier, 14f), white, composer, 3504, 0)
                    composer.q(false)
                }
                // These two q(true) calls pair with the g0 calls of the send box and of the outer
                // row, in reverse order of opening.
                composer.q(true)
                composer.q(true)
                return yj.b0_2.a
            }
            else -> {
                val composer = p2 as g1.s_2
                // changed is the Int passed as p3. Only bits 0x01 and 0x11 of it are tested.
                val changed = p3 as Int
                // Example: changed = 16 gives U(0, false), since 16 and 0x11 is 16. Whenever U
                // returns false, the else branch calls composer.X() and draws nothing.
                if (composer.U(changed and 1, (changed and 0x11) != 16)) {
                    val modifier = u1.o_2.b
                    // The column spans the full width with 16f padding, and its children are
                    // spaced 12f apart.
                    val columnModifier = c0.c_2.A(c0.j2_2.g(modifier, 1.0f), 16f)
                    val largeSpacing = 12f
                    val columnArrangement = c0.i_2.h(largeSpacing)
                    val start = u1.c_2.D
                    val columnPolicy = c0.y_2.a(columnArrangement, start, composer, 6)
                    val columnHash = composer.T.hashCode()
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
                    val setHash = u2.g_2.g
                    g1.t_2.y(composer, columnHash, setHash)
                    val setNode = u2.g_2.h
                    g1.t_2.D(composer, setNode)
                    val setModifier = u2.g_2.d
                    g1.t_2.H(composer, columnMaterialized, setModifier)
                    val fullWidth = c0.j2_2.g(modifier, 1.0f)
                    val corner = 8f
                    val rounded = y1.g_2.c(fullWidth, k0.e_2.a(corner))
                    val surfaceColor = AppColors.surface()
                    val rectangle = b2.d0_2.b
                    // The notice box is clipped with an 8f corner, filled with the surface colour
                    // and padded by 12f.
                    val noticeModifier = c0.c_2.A(w.l_2.g(rounded, surfaceColor, rectangle), largeSpacing)
                    val topStart = u1.c_2.r
                    val noticePolicy = c0.p_2.d(topStart, false)
                    val noticeHash = composer.T.hashCode()
                    val noticeLocals = composer.m()
                    val noticeMaterialized = u1.a_2.c(composer, noticeModifier)
                    composer.g0()
                    if (composer.S) {
                        composer.l(nodeFactory)
                    } else {
                        composer.q0()
                    }
                    g1.t_2.H(composer, noticePolicy, setMeasurePolicy)
                    g1.t_2.H(composer, noticeLocals, setLocals)
                    // v1.n_2.o receives the same hash, setHash and setNode values that kind 0
                    // passes to g1.t_2.y and g1.t_2.D.
                    v1.n_2.o(noticeHash, composer, setHash, composer, setNode)
                    g1.t_2.H(composer, noticeMaterialized, setModifier)
                    c1.t8_2.b("If you don't mind, please leave a comment and share your thoughts \u2014 it will make the website even more lively! Many people are eager to read your comments! \ud83d\ude0a",
                            null, AppColors.bodyText(), oc.a_2.H(12), null, null, 0L, null, null, oc.a_2.H(17), 0, false, 0,
                            0, null, composer, 3078, 6, 130034)
                    composer.q(true)
                    val centerVertically = u1.c_2.B
                    val headerPolicy = c0.d2_2.a(c0.i_2.a, centerVertically, composer, 48)
                    val headerHash = composer.T.hashCode()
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
                    v1.n_2.o(headerHash, composer, setHash, composer, setNode)
                    g1.t_2.H(composer, headerMaterialized, setModifier)
                    // The header text is the g() result followed by " comments"; for example, 3
                    // gives "3 comments".
                    c1.t8_2.b("${commentCountState.g()} comments", null, AppColors.secondaryText(), oc.a_2.H(12), null, null, 0L, null,
                            null, 0L, 0, false, 0, 0, null, composer, 3072, 0, 131058)
                    composer.q(true)
                    val inputSpacing = 10f
                    // The input row places the avatar and the input column 10f apart and aligns
                    // them with u1.c_2.A.
                    val inputRowPolicy = c0.d2_2.a(c0.i_2.h(inputSpacing), u1.c_2.A, composer, 54)
                    val inputRowHash = composer.T.hashCode()
                    val inputRowLocals = composer.m()
                    val inputRowMaterialized = u1.a_2.c(composer, modifier)
                    composer.g0()
                    if (composer.S) {
                        composer.l(nodeFactory)
                    } else {
                        composer.q0()
                    }
                    g1.t_2.H(composer, inputRowPolicy, setMeasurePolicy)
                    g1.t_2.H(composer, inputRowLocals, setLocals)
                    v1.n_2.o(inputRowHash, composer, setHash, composer, setNode)
                    g1.t_2.H(composer, inputRowMaterialized, setModifier)
                    val avatarModifier = c0.j2_2.o(modifier, 32f)
                    // The title field supplies the image shown in the 32f avatar box.
                    NetworkImages.image(title, avatarModifier, 0.0f, null, null, null, null, 0L, 0L, false, false, false, composer, 48, 0, 8188)
                    if (!(1.0f > 0.0)) {
                        d0.a_2.a("invalid weight; must be greater than zero")
                    }
                    // Only the input column gets the c0.o1_2 weight, so the avatar keeps its 32f
                    // size.
                    val weight = c0.o1_2(1.0f, true)
                    val inputColumnPolicy = c0.y_2.a(c0.i_2.h(6f), start, composer, 6)
                    val inputColumnHash = composer.T.hashCode()
                    val inputColumnLocals = composer.m()
                    val inputColumnMaterialized = u1.a_2.c(composer, weight)
                    composer.g0()
                    if (composer.S) {
                        composer.l(nodeFactory)
                    } else {
                        composer.q0()
                    }
                    g1.t_2.H(composer, inputColumnPolicy, setMeasurePolicy)
                    g1.t_2.H(composer, inputColumnLocals, setLocals)
                    v1.n_2.o(inputColumnHash, composer, setHash, composer, setNode)
                    g1.t_2.H(composer, inputColumnMaterialized, setModifier)
                    val rememberedSource = composer.R()
                    val empty = g1.n_2.a
                    // A stored object is reused when present; otherwise one comes from v1.n_2.b.
                    // The same object is later given to the text field.
                    val interactions = (if (rememberedSource === empty) v1.n_2.b(composer) else rememberedSource) as a0.k
                    val focusedState = a.a_2.l(interactions, composer, 6)
                    val focused = focusedState.value as Boolean
                    // FocusEffect is rebuilt when composer.g reports focusedState changed, and it
                    // is built with expanded so focus can affect that holder.
                    val focusChanged = composer.g(focusedState)
                    var focusEffect = composer.R()
                    if (focusChanged || focusEffect === empty) {
                        focusEffect = FocusEffect(focusedState, expanded, null, 5)
                        composer.n0(focusEffect)
                    }
                    // g1.t_2.f receives the current focused Boolean together with the effect
                    // object.
                    g1.t_2.f(composer, focused, focusEffect as Function2<Any?, Any?, Any?>)
                    val fieldBox = y1.g_2.c(c0.j2_2.g(modifier, 1.0f), k0.e_2.a(corner))
                    val borderWidth = 1f
                    // The field box has a 1f border in the outline colour at 0.5 and a surface
                    // fill at 0.5, and it gets 12f and 10f as padding values.
                    val fieldModifier = c0.c_2.B(w.l_2.g(w.l_2.i(fieldBox, borderWidth, b2.w_2.c(0.5f, AppColors.outline()), k0.e_2.a(corner)),
                            b2.w_2.c(0.5f, AppColors.surface()), rectangle), largeSpacing, inputSpacing)
                    val fieldPolicy = c0.p_2.d(topStart, false)
                    val fieldHash = composer.T.hashCode()
                    val fieldLocals = composer.m()
                    val fieldMaterialized = u1.a_2.c(composer, fieldModifier)
                    composer.g0()
                    if (composer.S) {
                        composer.l(nodeFactory)
                    } else {
                        composer.q0()
                    }
                    g1.t_2.H(composer, fieldPolicy, setMeasurePolicy)
                    g1.t_2.H(composer, fieldLocals, setLocals)
                    v1.n_2.o(fieldHash, composer, setHash, composer, setNode)
                    g1.t_2.H(composer, fieldMaterialized, setModifier)
                    // The field shows draft.value; edits go through TextUpdate(draft, 9), which is
                    // built once.
                    val text = draft.value as String
                    val textStyle = f3.o0_2(AppColors.textColor(), oc.a_2.H(13), null, null, null, 0L, null, 0, oc.a_2.H(18),
                            16646140)
                    val cursorBrush = b2.w0_2(AppColors.accent())
                    // The value passed as the height argument is 80f when expanded.value is true
                    // and 38f otherwise.
                    val textFieldModifier = c0.j2_2.b(c0.j2_2.g(modifier, 1.0f), 0.0f,
                            if (expanded.value as Boolean) 80f else 38f, 1)
                    var onTextChange = composer.R()
                    if (onTextChange === empty) {
                        onTextChange = TextUpdate(draft, 9)
                        composer.n0(onTextChange)
                    }
                    // The interactions object passed here is the one focusedState was derived
                    // from. The Placeholder content is built from draft.
                    l0.h.a(text, onTextChange as kotlin.jvm.functions.Function1<Any?, yj.b0_2>, textFieldModifier, false, false, textStyle, null, null, false, 0, 0, null, null, interactions, cursorBrush,
                            o1.j_2.c(-1227339378, Placeholder(draft, 15), composer), composer, 48, 199680, 8152)
                    composer.q(true)
                    // The editor is shown when any one of three holds. For example, a collapsed
                    // field with the draft "hi" still shows it because the draft is not blank; it
                    // is also shown while loading is true with an empty draft.
                    val expandedNow = expanded.value as Boolean
                    t.w_2.d(expandedNow || !ln.q_2.R0(draft.value as String) || loading.value as Boolean, null,
                            t.k0_2.b(null, 15).a(t.k0_2.c(null, 3)), t.k0_2.h(null, 15).a(t.k0_2.d(null, 3)), null,
                            o1.j_2.c(-530262685,
                            CommentSection(visible, scope, handler, userName, limit, userEmail, userAvatar, title, userUrl, website, repository, draft, replies, likes, sortOrder, showReplies, listState, showEditor,
                            replyText, isBusy, expanded, loading, showSend, commentCountState), composer), composer, 1600518, 18)
                    // The preview needs all three conditions: isBusy true, expanded true and a
                    // non-blank draft. A collapsed field with text shows no preview.
                    if (isBusy.value as Boolean && expanded.value as Boolean && !ln.q_2.R0(draft.value as String)) {
                        composer.d0(714097974)
                        val previewModifier = c0.c_2.A(w.l_2.g(w.l_2.i(y1.g_2.c(c0.j2_2.g(modifier, 1.0f), k0.e_2.a(corner)), borderWidth,
                                b2.w_2.c(0.5f, AppColors.outline()), k0.e_2.a(corner)), b2.w_2.c(0.3f, AppColors.surface()), rectangle), largeSpacing)
                        val previewPolicy = c0.p_2.d(topStart, false)
                        val previewHash = composer.T.hashCode()
                        val previewLocals = composer.m()
                        val previewMaterialized = u1.a_2.c(composer, previewModifier)
                        composer.g0()
                        if (composer.S) {
                            composer.l(nodeFactory)
                        } else {
                            composer.q0()
                        }
                        g1.t_2.H(composer, previewPolicy, setMeasurePolicy)
                        g1.t_2.H(composer, previewLocals, setLocals)
                        v1.n_2.o(previewHash, composer, setHash, composer, setNode)
                        g1.t_2.H(composer, previewMaterialized, setModifier)
                        // DraftPreview gets the current draft text and
                        // CommentWidgets.isChecked(replyText).
                        CommentWidgets.DraftPreview(0, composer, draft.value as String, CommentWidgets.isChecked(replyText))
                        composer.q(true)
                        composer.q(false)
                    } else {
                        // The empty else group uses its own key, so the preview and no-preview
                        // branches open different groups.
                        composer.d0(714683223)
                        composer.q(false)
                    }
                    v1.n_2.t(composer, true, true, true)
                    // A full-width strip is built from borderWidth and drawn in the outline colour
                    // at 0.5 after the input row.
                    c0.p_2.a(w.l_2.g(c0.j2_2.i(c0.j2_2.g(modifier, 1.0f), borderWidth), b2.w_2.c(0.5f, AppColors.outline()), rectangle), composer, 0)
                } else {
                    // Reached when composer.U returns false for the bits of changed.
                    composer.X()
                }
                // Both branches return the same yj.b0_2.a value, so callers get no result beyond
                // what is emitted to the composer.
                return yj.b0_2.a
            }
        }
    }
}
