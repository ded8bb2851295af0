/*
 * Implements one Function1 whose behaviour is chosen by kind; first and second are captured values
 * that each branch casts to the types it needs, and arg is the value passed at call time. Branches
 * set up a media session with audio focus, draw into a draw scope, feed lazy lists, start
 * view-model tasks, rewrite request builders and track match positions. Kind 2 hands off to
 * callbackOutput, which picks a font by weight, loads it through a two-map cache guarded by one
 * lock, and otherwise falls back to a delegate. A capture or argument of the wrong type for its
 * kind fails with ClassCastException when invoked.
 */
package app.player2

import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.net.Uri
import android.os.Bundle
import android.widget.VideoView
import com.gallavex.belvirel.data.models.AnimeItem
import com.gallavex.belvirel.data.models.ChatMemberProfile
import com.gallavex.belvirel.data.models.ChatProfileLibraryItem
import com.gallavex.belvirel.data.models.ScheduleAnime
import com.gallavex.belvirel.data.models.ServerInfo
import o1.f
import r3.a
import b2.f
import b2.u
import ok.a
import ok.t
import yj.r
import yj.s

/**
 * Every field is fixed at construction, so one instance always runs the same branch on the same
 * captures; only arg varies between calls.
 */
class SwitchLambda(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : kotlin.jvm.functions.Function1<Any?, Any?> {

    /**
     * linkState is accepted but not stored; the instance always runs branch 8 with range as first
     * and interaction as second.
     */
    constructor(linkState: l0.t1_2, range: f3.e_2, interaction: l0.x0) : this(8, range, interaction)

    /**
     * Most branches return Unit. Kind 2 returns callbackOutput's result, kind 28 returns an empty
     * string, kind 24 returns u.n1_2(), and kinds 0, 4, 7 and 23 to 27 return whatever the
     * trailing s2_2 call builds.
     */
    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> {
            // arg is ignored here; only the two captures are used.
            val n = first as VideoSessionManager
            val state = second as VideoPlayerState
            // One listener instance is shared by the focus request and the session player, so
            // focus changes and player callbacks reach the same handler.
            val audioFocusListener = PlayerStateLambda(state, 0)
            val context = n.context
            // When mediaSessionDisabled is set, none of audioManager, audioFocusRequest,
            // sessionPlayer or mediaSession is assigned, and they keep their earlier values; the
            // trailing s2_2 call runs either way.
            if (!state.getSettings().mediaSessionDisabled) {
                // "audio" is the value of Context.AUDIO_SERVICE, so this yields the platform
                // AudioManager.
                val am = context.getSystemService("audio") as AudioManager
                n.audioManager = am
                val attributes = AudioAttributes.Builder().setUsage(1).setContentType(3).build()
                val focusReq = AudioFocusRequest.Builder(1)
                    .setAudioAttributes(attributes)
                    .setOnAudioFocusChangeListener(FocusChangeListener(audioFocusListener))
                    .build()
                n.audioFocusRequest = focusReq
                // The return value of requestAudioFocus is discarded, so the player and session
                // are built whether focus is granted or not.
                n.audioManager?.requestAudioFocus(focusReq)
                val player = VideoSessionPlayer(state, audioFocusListener)
                n.sessionPlayer = player
                val callback = x4.c_2()
                val tokenExtras = Bundle()
                val sessionExtras = Bundle()
                val emptyItems = ed.i1_2.v
                // The id carries the current time in milliseconds, so a session created at 12345
                // ms gets the suffix _12345; two sessions built in the same millisecond would
                // share an id.
                val sessionId = "AnisugVideoSession_${System.currentTimeMillis()}"
                val executor = t5.i_2.e.get() as id.z_2
                q5.c_2.m(executor)
                val bitmapLoader = z7.a_2(t5.i_2(executor, m8.d1_2(context), null, -1))
                // The same empty value fills all three list parameters.
                val mediaSession = z7.t_2(
                    context,
                    sessionId,
                    player,
                    emptyItems,
                    emptyItems,
                    emptyItems,
                    callback,
                    tokenExtras,
                    sessionExtras,
                    bitmapLoader
                )
                n.mediaSession = mediaSession
            }
            c1.s2_2(8, n)
        }

        1 -> {
            // The draw scope from arg goes first and the captured entry second; the function's own
            // return value is dropped.
            val function = first as app.ui2.MultiLambda
            val entry = second as e2.b_2
            val drawScope = arg as d2.d_2
            function.invoke(drawScope, entry)
            Unit
        }

        2 -> {
            val loadState = first as j3.k
            val request = second as j3.c0_2
            // arg must be a Function1; it becomes callbackOutput's third parameter and is handed
            // to the continuation built there.
            callbackOutput(loadState, request, arg as kotlin.jvm.functions.Function1<Any?, Any?>)
        }

        3 -> {
            val synchronizer = first as gc.n_2
            val request = second as j3.c0_2
            val result = arg as j3.f0_2
            // Holding the lock on s keeps the check of result and the update of t atomic with
            // respect to callbackOutput, which guards the same pair of objects the same way. When
            // result.a() is true, both request and result go to j; otherwise only request goes to
            // k.
            synchronized(synchronizer.s as k7.i_2) {
                if (result.a()) {
                    (synchronizer.t as m8.a1).j(request, result)
                } else {
                    (synchronizer.t as m8.a1).k(request)
                }
            }
            Unit
        }

        4 -> {
            val videoView = first as VideoView
            // second holds the Uri to play, whatever the local name suggests.
            val candidateUniqueIds = second as Uri
            // The URI is set before the listeners are attached; the error listener is always built
            // with 0.
            videoView.setVideoURI(candidateUniqueIds)
            videoView.setOnPreparedListener(app.video.VideoPreparedListener(videoView))
            videoView.setOnErrorListener(app.video.VideoErrorListener(0))
            c1.s2_2(11, videoView)
        }

        5 -> {
            val tabletProvider = first as l0.w0_2
            val state = second as b2.s_2
            val scope = arg as u2.h0_2
            // scope.b() runs on every call, before the flags are checked.
            scope.b()
            // Drawing happens when either state is true; both values must be non-null Booleans or
            // the cast throws.
            if ((tabletProvider.s.value as Boolean) || (tabletProvider.t.value as Boolean)) {
                d2.d_2.B(scope, state, 0L, 0L, 0.0f, null, null, 0, 126)
            }
            Unit
        }

        6 -> {
            val containerClick = first as List<*>
            val onImageChange = second as c1.y6_2
            val info = arg as s2.d1_2
            // When l0.u_2.o returns null, nothing is applied. Otherwise each element's r becomes
            // the key passed to m, and its s, when present, supplies the value through a(); a
            // missing provider yields 0L.
            l0.u_2.o(containerClick, onImageChange.b as ok.a_2)?.forEach { pair ->
                val paywallInfo = pair as Pair<*, *>
                val offsetProvider = paywallInfo.s as ok.a_2?
                s2.d1_2.m(
                    info,
                    paywallInfo.r as s2.e1_2,
                    if (offsetProvider != null) (offsetProvider.a() as r3.j_2).a else 0L
                )
            }
            Unit
        }

        7 -> {
            val ktSocketState = first as g1.z0_2<Any?>
            val function0 = second as a0.k
            // arg is ignored; only the two captures reach s2_2.
            c0.s2_2(8, ktSocketState, function0)
        }

        8 -> {
            val result = first as f3.e_2
            val change = second as l0.x0
            val path = arg as l0.b1_2
            // link.a() is called again for each flag below instead of reusing staticProps.
            val link = result.a as f3.m_2
            val staticProps = link.a()
            val baseStyle = staticProps?.a
            // Each set bit of the interaction flags layers one more style over the previous one
            var flagOneStyle = if ((change.b.g() and 1) != 0) link.a()?.b else null
            if (baseStyle != null) {
                flagOneStyle = baseStyle.c(flagOneStyle)
            }
            var flagTwoStyle = if ((change.b.g() and 2) != 0) link.a()?.c else null
            if (flagOneStyle != null) {
                flagTwoStyle = flagOneStyle.c(flagTwoStyle)
            }
            val flagFourStyle = if ((change.b.g() and 4) != 0) link.a()?.d else null
            // Example with flags 5 (bits 1 and 4) and a base style: flagOneStyle = base.c(b); bit
            // 2 is clear, so flagTwoStyle = flagOneStyle.c(null); merged = flagTwoStyle.c(d). With
            // no base style, bit 1 leaves b unmerged, and with no bits set and no base style,
            // merged is null.
            val merged = if (flagTwoStyle != null) flagTwoStyle.c(flagFourStyle) else flagFourStyle
            // A fresh reference holder is created on each call and shared only with this update
            // lambda.
            val ref = kotlin.jvm.internal.t_2()
            val propDefs = path.a
            val update = app.shared.ThreeCaptureLambda(11, ref, result, merged)
            val builder = f3.d_2(propDefs)
            val ranges = builder.t
            // Each range in builder.t is replaced in place by the range update returns, rebuilt
            // from its a, b, c and d. update receives the range after a(Int.MIN_VALUE).
            for (i in 0 until ranges.size) {
                val range = update.invoke((ranges[i] as f3.c_2).a(Int.MIN_VALUE)) as f3.e_2
                ranges[i] = f3.c_2(range.a, range.b, range.c, range.d)
            }
            // path.a is read before this write, so the builder starts from the old definitions and
            // path.b receives the rewritten result.
            path.b = builder.g()
            Unit
        }

        9 -> {
            val function0 = first as l0.t1_2
            val state = second as f3.e_2
            val roundedCorners = arg as b2.q0_2
            val clipShape = function0.b
            val shapeProvider = (function0.a.value as f3.l0_2?)?.a?.a
            // A value is produced only when function0.b equals the a.a of the current layout
            // value; otherwise nothing is changed.
            val cornerRadius = if (clipShape == shapeProvider) {
                (function0.a.value as f3.l0_2?)?.let { mask ->
                    l0.t1_2.c(state, mask)?.let { range ->
                        val endIndex = range.c
                        val startIndex = range.b
                        // range.c is used as an exclusive end: the last index read is endIndex -
                        // 1. The locals named end and start read the first and last index
                        // respectively.
                        mask.h(startIndex, endIndex).also {
                            val end = mask.b(startIndex)
                            val start = mask.b(endIndex - 1)
                            // Example: if the first and last index share the same d value and
                            // their a values are 30 and 12, the horizontal part is 12; on
                            // different d values it is 0. With end.b of 5 the pair reaches it.j as
                            // (-12, -5).
                            val verticalOverlap = if (mask.b.d(startIndex) == mask.b.d(endIndex - 1)) {
                                minOf(start.a, end.a)
                            } else {
                                0.0f
                            }
                            // Packs (x, y) into one long and flips the sign of both halves
                            it.j(
                                ((verticalOverlap.toRawBits().toLong() shl 32) or
                                    (end.b.toRawBits().toLong() and 4294967295L)) xor
                                    (Long.MIN_VALUE or 0x80000000L)
                            )
                        }
                    }
                }
            } else {
                null
            }
            // Only a produced value is wrapped in l0.s1_2 and stored, followed by f(true).
            cornerRadius?.let {
                roundedCorners.u(l0.s1_2(it))
                roundedCorners.f(true)
            }
            Unit
        }

        10 -> {
            val searchNodes = first as List<*>?
            val nodeType = second as List<*>?
            val auth = arg as s2.d1_2
            // Either list may be null and is then skipped. Every pair in the first list is applied
            // before any pair in the second.
            searchNodes?.forEach { pair ->
                val nodeData = pair as Pair<*, *>
                // In the first list the second component must be a non-null r3.j_2; the second
                // list, below, allows a missing provider and substitutes 0L.
                s2.d1_2.m(auth, nodeData.r as s2.e1_2, (nodeData.s as r3.j_2).a)
            }
            nodeType?.forEach { pair ->
                val nodeData = pair as Pair<*, *>
                val offsetProvider = nodeData.s as ok.a_2?
                s2.d1_2.m(
                    auth,
                    nodeData.r as s2.e1_2,
                    if (offsetProvider != null) (offsetProvider.a() as r3.j_2).a else 0L
                )
            }
            Unit
        }

        11 -> {
            val chat = first as ChatMemberProfile
            val onClick = second as kotlin.jvm.functions.Function1<Any?, Any?>
            val call = arg as androidx.compose.foundation.lazy.LazyListScope
            // The size and all three lambdas use this same list reference, so the item count
            // matches what the key and content lambdas index into.
            val accessor: List<ChatProfileLibraryItem> = chat.watchHistory
            val keySelector = app.selectors.SwitchLambda(29)
            call.q(
                accessor.size,
                app.ui3.MultiCaseFunction(11, keySelector, accessor),
                app.animelist.ListIndexInvoker(4, accessor),
                o1.e_2(
                    802480018,
                    ai.chat.ListItemContent(accessor, onClick, 2),
                    true
                )
            )
            Unit
        }

        12 -> {
            val chat = first as app.chat.ChatViewModel
            val onClick = second as kotlin.jvm.functions.Function1<Any?, Any?>
            val packageName = arg as String
            // The indicator is cleared before navigation. arg is appended to the fixed anime link
            // prefix, so "abc" becomes that prefix followed by "abc".
            chat.clearTypingIndicator()
            onClick.invoke("belvirel://anime/$packageName")
            Unit
        }

        13 -> {
            val cookieManager = first as String
            val headers = second as kotlin.jvm.functions.Function1<Any?, Any?>
            val chatRequest = arg as mi.c_2
            val data = chatRequest.a
            // data is changed in three steps, with the captured string applied last, before the
            // request is passed on, so the next function sees all three changes.
            data.d = qi.z_2.u
            data.e(data.c)
            qi.y_2.b(data, cookieManager)
            headers.invoke(chatRequest)
            Unit
        }

        14 -> {
            val parsedUrl = first as qi.s_2
            val headers = second as SwitchLambda
            val chatRequest = arg as mi.c_2
            // a.d is assigned after c(parsedUrl), so whatever c leaves in a.d is replaced.
            chatRequest.c(parsedUrl)
            chatRequest.a.d = t8.a_2.m("ws")
            // The next step is itself a SwitchLambda, so the request continues through another
            // instance's branch.
            headers.invoke(chatRequest)
            Unit
        }

        15 -> {
            val factories = first as List<*>
            val state = second as g1.w2<*>
            val scope = arg as d2.d_2
            // scope.d() packs width in the high 32 bits and height in the low 32 bits. For 400 by
            // 300, diameter is 300 / 2 - 8 = 142, used as the radius since arcs span diameter * 2.
            val diameter = minOf(
                Float.fromBits((scope.d() shr 32).toInt()),
                Float.fromBits((scope.d() and 4294967295L).toInt())
            ) / 2.0f - 8.0f
            val centerX = Float.fromBits((scope.d() shr 32).toInt()) / 2.0f
            val centerY = Float.fromBits((scope.d() and 4294967295L).toInt()) / 2.0f
            // Two floats packed into one long: x in the high half, y in the low half
            val packedValue = (centerX.toRawBits().toLong() shl 32) or (centerY.toRawBits().toLong() and 4294967295L)
            // With 4 segments each arc sweeps 90 degrees. An empty list gives Infinity rather than
            // an exception, and the loop then draws nothing.
            val sweepAngle = 360.0f / factories.size
            val radians = (state.value as Number).toFloat()
            val drawContext = scope.j0()
            val size = drawContext.E()
            // v().h() opens a bracket that is closed by v().r() and Q(size) on success, or by
            // v1.n_2.q(drawContext, size) before rethrowing, so both paths restore the size read
            // just above.
            drawContext.v().h()
            try {
                (drawContext.s as a8.j_2).P(radians, packedValue)
                factories.forEachIndexed { index, segment ->
                    val color = (segment as app.games.WheelSegmentUi).color
                    // The -90 offset puts segment 0 at -90 degrees; with 4 segments the starts are
                    // -90, 0, 90 and 180.
                    val startAngle = index * sweepAngle + -90.0f
                    // The arc's bounding box starts at centre minus radius. For 400 by 300 that is
                    // (58, 8) with a side of 284.
                    val left = Float.fromBits((packedValue shr 32).toInt()) - diameter
                    val top = Float.fromBits((packedValue and 4294967295L).toInt()) - diameter
                    val arcSize = diameter * 2
                    d2.d_2.K(
                        scope,
                        color,
                        startAngle,
                        sweepAngle,
                        true,
                        (left.toRawBits().toLong() shl 32) or (top.toRawBits().toLong() and 4294967295L),
                        (arcSize.toRawBits().toLong() shl 32) or (arcSize.toRawBits().toLong() and 4294967295L),
                        0.0f,
                        d2.g_2.a,
                        832
                    )
                    // The outline pass reuses the fill's angles and box and differs only in its
                    // colour and its style.
                    val outlineColor = b2.w_2.c(0.2f, b2.w_2.f)
                    val outlineLeft = Float.fromBits((packedValue shr 32).toInt()) - diameter
                    val outlineTop = Float.fromBits((packedValue and 4294967295L).toInt()) - diameter
                    d2.d_2.K(
                        scope,
                        outlineColor,
                        startAngle,
                        sweepAngle,
                        true,
                        (outlineLeft.toRawBits().toLong() shl 32) or (outlineTop.toRawBits().toLong() and 4294967295L),
                        (arcSize.toRawBits().toLong() shl 32) or (arcSize.toRawBits().toLong() and 4294967295L),
                        0.0f,
                        d2.h(1.5f, 0.0f, 0, 0, 30),
                        832
                    )
                }
            } catch (th: Throwable) {
                v1.n_2.q(drawContext, size)
                throw th
            }
            drawContext.v().r()
            drawContext.Q(size)
            // The centre disc has radius diameter * 0.14, about 19.9 for a radius of 142.
            d2.d_2.G0(scope, b2.d0_2.d(4294955366L), diameter * 0.14f, packedValue, null, 120)
            // The triangle is 30 wide and 36 tall and straddles the wheel's top edge. For centre
            // (200, 150) and radius 142 its points are (185, 26), (215, 26) and (200, -10). It is
            // drawn after the bracket in which P was applied.
            val path = b2.l_2.a().apply {
                f(
                    Float.fromBits((packedValue shr 32).toInt()) - 15.0f,
                    Float.fromBits((packedValue and 4294967295L).toInt()) - diameter + 18.0f
                )
                e(
                    Float.fromBits((packedValue shr 32).toInt()) + 15.0f,
                    Float.fromBits((packedValue and 4294967295L).toInt()) - diameter + 18.0f
                )
                e(
                    Float.fromBits((packedValue shr 32).toInt()),
                    Float.fromBits((packedValue and 4294967295L).toInt()) - diameter - 18.0f
                )
                a.close()
            }
            d2.d_2.G(scope, path, b2.w_2.f, 0.0f, null, 60)
            Unit
        }

        16 -> {
            val onCollection = first as ok.p_2
            val dropdownMenuPlacement = second as String
            val activeSlug = arg as AnimeItem
            // The item's activeSlug and the captured string are passed with a fixed 1 and two
            // nulls.
            onCollection.t(activeSlug.activeSlug, dropdownMenuPlacement, 1, null, null)
            Unit
        }

        17 -> {
            val firstBrush = first as b2.h0_2
            val secondBrush = second as b2.h0_2
            val scope = arg as d2.d_2
            // Both brushes fill the full scope size from offset 0; the second is drawn after the
            // first, so it lands on top.
            d2.d_2.B(scope, firstBrush, 0L, scope.d(), 0.0f, null, null, 0, 122)
            d2.d_2.B(scope, secondBrush, 0L, scope.d(), 0.0f, null, null, 0, 122)
            Unit
        }

        18 -> {
            val homeViewModel = first as app.home.HomeViewModel
            val match = second as g1.z0_2<Any?>
            val cli = arg as String
            // match.value must be non-null here; a null value throws NullPointerException, unlike
            // kind 21, which skips.
            val item = (match.value as AnimeItem?)!!
            val contentUniqueId = item.id
            val anilistId = item.anilistId
            val malId = item.malId
            on.h.c(
                homeViewModel.scope,
                null,
                app.tasks.ViewModelTaskCoroutine(
                    homeViewModel,
                    contentUniqueId,
                    cli,
                    anilistId,
                    malId,
                    null,
                    11
                ),
                3
            )
            // The task has already received the id values read above, so clearing match afterwards
            // does not change its inputs.
            match.value = null
            Unit
        }

        19 -> {
            val items = first as ArrayList<*>
            val mode = second as kotlin.jvm.functions.Function1<Any?, Any?>
            val call = arg as androidx.compose.foundation.lazy.LazyListScope
            // No key factory is given; only the index accessor and the content lambda capture
            // items.
            call.q(
                items.size,
                null,
                app.animelist.AnimeIndexAccessor(7, items),
                o1.e_2(
                    802480018,
                    app.ui5.RoomPanelLambda(items, mode, 3),
                    true
                )
            )
            Unit
        }

        20 -> {
            val panel = first as pn.d_2
            val dispatchRunnable = second as a4.l_2
            val throwable = arg as Throwable
            // The throwable is ignored; only the pending dispatch runnable is removed from
            // panel.t. arg must still be non-null for the cast to succeed.
            panel.t.removeCallbacks(dispatchRunnable)
            Unit
        }

        21 -> {
            val scheduleViewModel = first as app.schedule.ScheduleViewModel
            val match = second as g1.z0_2<Any?>
            val cli = arg as String
            // A null value makes this branch do nothing.
            val item = match.value as ScheduleAnime?
            if (item != null) {
                // match is cleared before the task starts; the task receives the item captured in
                // the local.
                match.value = null
                on.h.c(
                    scheduleViewModel.scope,
                    null,
                    app.chat2.AppTaskCoroutine(9, null, scheduleViewModel, item, cli),
                    3
                )
            }
            Unit
        }

        22 -> {
            val onResult = first as Function2<Any?, Any?, Any?>
            val chatSocket = second as ServerInfo
            val hasVideo = arg as Boolean
            // The server's id and the boolean are forwarded unchanged.
            onResult.invoke(chatSocket.id, hasVideo)
            Unit
        }

        23 -> {
            val info = first as u.e0_2
            val nextState = second as u.b0_2
            // The new state is passed to info.a before the flag is set to true, and both happen
            // before s2_2 runs.
            info.a.b(nextState)
            info.b.value = true
            c0.s2_2(10, info, nextState)
        }

        24 -> {
            val chatText = first as on.b0_2
            val chatUtil = second as u.o1_2
            // The launch happens first; the branch then returns a new u.n1_2.
            on.h.c(chatText, null, b1.r_2(chatUtil, null), 1)
            u.n1_2()
        }

        25 -> {
            val holder = first as u.o1_2
            val data = second as u.m1_2
            // data is added to holder.i before s2_2 runs; repeated calls add it again.
            holder.i.add(data)
            c0.s2_2(13, holder, data)
        }

        26 -> {
            val parent = first as u.o1_2
            val child = second as u.o1_2
            // child is appended to parent.j before s2_2 runs.
            parent.j.add(child)
            c0.s2_2(11, parent, child)
        }

        27 -> {
            val user = first as u.o1_2
            val userId = second as u.j1_2
            c0.s2_2(12, user, userId)
        }

        28 -> {
            val firstIndex = first as kotlin.jvm.internal.w_2
            val secondIndex = second as kotlin.jvm.internal.w_2
            val match = arg as ln.k
            // -1 marks that no match has been seen, so firstIndex keeps the start of the first
            // match while secondIndex moves to one past each later match. Matches at (3, 5) then
            // (9, 12) leave 3 and 13.
            if (firstIndex.r == -1) {
                firstIndex.r = (match as ln.m_2).b().r
            }
            secondIndex.r = (match as ln.m_2).b().s + 1
            ""
        }

        else -> {
            // Every kind outside 0 to 28 lands here. The throwable is ignored and only
            // holder.b(step) runs.
            val holder = first as a0.k
            val step = second as a0.l_2
            val throwable = arg as Throwable
            holder.b(step)
            Unit
        }
    }

    /**
     * Returns a result for the request. When request.a is a j3.m_2, a font is chosen by weight and
     * loaded through the cache. The result wraps the loaded value, or a j3.d0_2 wrapping a
     * continuation launched on typefaceResolver.b when extra work remains. Any other family goes
     * to the delegate, and a null from the delegate throws IllegalStateException.
     */
    private fun callbackOutput(
        fontPathProvider: j3.k,
        request: j3.c0_2,
        defaultFontProvider: kotlin.jvm.functions.Function1<Any?, Any?>
    ): Any? {
        val typefaceResolver = fontPathProvider.d
        val trimScope = fontPathProvider.a
        val signatureProvider = fontPathProvider.f
        val signature = request.a
        var result: Any? = null
        if (signature is j3.m_2) {
            val fonts = signature.u as List<*>
            val requestDescriptor = request.b
            val requestStyle = request.c
            // Only exact weight matches are kept, and only when requestStyle is 0; any other style
            // leaves this list empty and moves on to the nearest-weight search.
            var candidates2 = fonts.filter { font ->
                (font as j3.a_2).b == requestDescriptor && requestStyle == 0
            }
            if (candidates2.isEmpty()) {
                val fontStyle = requestStyle
                val styleMatches = fonts.filter { fontStyle == 0 }
                val candidates0 = if (styleMatches.isNotEmpty()) {
                    styleMatches
                } else {
                    fonts
                }
                val defaultFamily = j3.v_2.s
                val requestWeight = requestDescriptor.r
                candidates2 = if (requestDescriptor.a(defaultFamily) < 0) {
                    // Light request: closest lighter weight first, else closest heavier
                    var lightestLighter: androidx.compose.ui.text.font.FontWeight? = null
                    var lightestOverall: androidx.compose.ui.text.font.FontWeight? = null
                    // Example with request 300 and candidates 100, 200 and 500: 100 and then 200
                    // become lightestLighter, 500 becomes lightestOverall, and 200 wins. An exact
                    // weight stops the loop with both set to it.
                    for (candidate in candidates0) {
                        val candidateWeight = (candidate as j3.a_2).b
                        val weight = candidateWeight.r
                        if (weight < requestWeight) {
                            if (lightestLighter == null || weight > lightestLighter.r) {
                                lightestLighter = candidateWeight
                            }
                        } else if (weight > requestWeight) {
                            if (lightestOverall == null || weight < lightestOverall.r) {
                                lightestOverall = candidateWeight
                            }
                        } else {
                            lightestLighter = candidateWeight
                            lightestOverall = lightestLighter
                            break
                        }
                    }
                    val closestWeight = lightestLighter ?: lightestOverall
                    candidates0.filter { candidate -> (candidate as j3.a_2).b == closestWeight }
                } else {
                    val strongWeight = j3.v_2.t
                    // Here lightestHeavier holds the nearest weight below the request and
                    // lightestOverall the nearest above. For request 800 with 600, 700 and 900 the
                    // result is 900; without 900 it is 700.
                    if (requestDescriptor.a(strongWeight) > 0) {
                        // Heavy request: closest heavier weight first, else closest lighter
                        var lightestHeavier: androidx.compose.ui.text.font.FontWeight? = null
                        var lightestOverall: androidx.compose.ui.text.font.FontWeight? = null
                        for (candidate in candidates0) {
                            val candidateWeight = (candidate as j3.a_2).b
                            val weight = candidateWeight.r
                            if (weight < requestWeight) {
                                if (lightestHeavier == null || weight > lightestHeavier.r) {
                                    lightestHeavier = candidateWeight
                                }
                            } else if (weight > requestWeight) {
                                if (lightestOverall == null || weight < lightestOverall.r) {
                                    lightestOverall = candidateWeight
                                }
                            } else {
                                lightestHeavier = candidateWeight
                                lightestOverall = lightestHeavier
                                break
                            }
                        }
                        val closestWeight = lightestOverall ?: lightestHeavier
                        candidates0.filter { candidate -> (candidate as j3.a_2).b == closestWeight }
                    } else {
                        // Middle request: search up to the upper bound first, then above it
                        var lightestHeavier: androidx.compose.ui.text.font.FontWeight? = null
                        var lightestOverall: androidx.compose.ui.text.font.FontWeight? = null
                        for (candidate in candidates0) {
                            val candidateWeight = (candidate as j3.a_2).b
                            val weight = candidateWeight.r
                            // The first pass only looks at weights up to strongWeight. With a
                            // bound of 500, request 400 and candidates 300, 450 and 600, the 600
                            // is skipped and 450 is chosen over 300.
                            if (weight <= strongWeight.r) {
                                if (weight < requestWeight) {
                                    if (lightestHeavier == null || weight > lightestHeavier.r) {
                                        lightestHeavier = candidateWeight
                                    }
                                } else if (weight > requestWeight) {
                                    if (lightestOverall == null || weight < lightestOverall.r) {
                                        lightestOverall = candidateWeight
                                    }
                                } else {
                                    lightestHeavier = candidateWeight
                                    lightestOverall = lightestHeavier
                                    break
                                }
                            }
                        }
                        val closestWeight = lightestOverall ?: lightestHeavier
                        val weightMatches = candidates0.filter { candidate -> (candidate as j3.a_2).b == closestWeight }
                        // This list is empty only when no candidate lies at or below the bound,
                        // since a chosen weight always comes from the candidates.
                        if (weightMatches.isNotEmpty()) {
                            weightMatches
                        } else {
                            val lighterFloor = j3.v_2.t
                            var lighterMatch: androidx.compose.ui.text.font.FontWeight? = null
                            var heavierMatch: androidx.compose.ui.text.font.FontWeight? = null
                            for (candidate in candidates0) {
                                val candidateWeight = (candidate as j3.a_2).b
                                // The second pass looks only at weights at or above the bound and
                                // prefers the nearest heavier one. For request 400 with 700 and
                                // 900 it picks 700.
                                if (candidateWeight.r >= lighterFloor.r) {
                                    val weight = candidateWeight.r
                                    if (weight < requestWeight) {
                                        if (lighterMatch == null || weight > lighterMatch.r) {
                                            lighterMatch = candidateWeight
                                        }
                                    } else if (weight > requestWeight) {
                                        if (heavierMatch == null || weight < heavierMatch.r) {
                                            heavierMatch = candidateWeight
                                        }
                                    } else {
                                        lighterMatch = candidateWeight
                                        heavierMatch = lighterMatch
                                        break
                                    }
                                }
                            }
                            val closestWeight2 = heavierMatch ?: lighterMatch
                            candidates0.filter { candidate -> (candidate as j3.a_2).b == closestWeight2 }
                        }
                    }
                }
            }

            // Map s is checked before map t under the lock on u, using the key from j3.f(font).
            // Only the first candidate is loaded; with no candidates, signatureProvider supplies
            // the value.
            val typefaceCache = typefaceResolver.a
            val gradientStop = if (candidates2.size > 0) {
                val font = candidates2[0] as j3.a_2
                val memoryCache = typefaceCache.u as k7.i_2
                val cachedTypeface = synchronized(memoryCache) {
                    val windowFont = j3.f(font)
                    var cached = (typefaceCache.s as m8.a1).f(windowFont) as j3.e_2?
                    if (cached == null) {
                        cached = (typefaceCache.t as r.g0_2).g(windowFont) as j3.e_2?
                    }
                    cached
                }
                val cachedTypefaceResult: Any?
                if (cachedTypeface != null) {
                    cachedTypefaceResult = cachedTypeface.a
                } else {
                    var loadedTypefaceResult: Any? = null
                    try {
                        val context = trimScope.r
                        val loadedTypeface = font as? j3.a_2
                        if (loadedTypeface != null) {
                            // The c flag marks that loading was attempted, so a null from
                            // a(context) is not retried on this object; a non-null d is reused.
                            if (!loadedTypeface.c && loadedTypeface.d == null) {
                                loadedTypeface.d = loadedTypeface.a(context)
                            }
                            loadedTypeface.c = true
                            loadedTypefaceResult = loadedTypeface.d
                        } else {
                            loadedTypefaceResult = null
                        }
                    } catch (throwable: Exception) {
                        // When loading throws, the fallback value takes the place of the loaded
                        // one and, if non-null, is cached in s under the font's key.
                        loadedTypefaceResult = signatureProvider.invoke(request)
                    }
                    val cacheKey = j3.f(font)
                    // A null result is recorded in t and a non-null one in s, each under this key.
                    synchronized(typefaceCache.u as k7.i_2) {
                        if (loadedTypefaceResult == null) {
                            (typefaceCache.t as r.g0_2).m(cacheKey, j3.e_2(null))
                        } else {
                            (typefaceCache.s as m8.a1).j(cacheKey, j3.e_2(loadedTypefaceResult))
                        }
                    }
                    cachedTypefaceResult = loadedTypefaceResult
                }
                // A cached or loaded null is replaced by signatureProvider's value before
                // wrapping.
                val resolvedTypeface = cachedTypefaceResult ?: signatureProvider.invoke(request)
                yj.l_2(null, qk.a_2.M(request.d, resolvedTypeface, font, requestDescriptor, requestStyle))
            } else {
                val resolvedTypeface = signatureProvider.invoke(request)
                yj.l_2(null, resolvedTypeface)
            }
            val customTypeface = gradientStop.r as List<*>?
            val resolvedTypeface = gradientStop.s
            // When gradientStop.r is null, the value is returned at once. Otherwise a continuation
            // is launched on typefaceResolver.b, and the call returns a j3.d0_2 wrapping it.
            result = if (customTypeface == null) {
                j3.e0_2(resolvedTypeface, true)
            } else {
                val continuation = j3.d_2(
                    customTypeface,
                    resolvedTypeface,
                    request,
                    typefaceCache,
                    defaultFontProvider,
                    trimScope
                )
                on.h.c(typefaceResolver.b, null, app.chat.LambdaContinuation(continuation, null, 9), 1)
                j3.d0_2(continuation)
            }
        }
        // result is still null only when request.a was not a j3.m_2.
        if (result == null) {
            val delegate = fontPathProvider.e.s as j3.a0_2
            val requestFamily = request.a
            val requestStyle = request.c
            val requestDescriptor = request.b
            // A null family or a j3.g_2 goes to delegate.b, and a j3.x_2 goes to delegate.f. Any
            // other type yields null, which raises the exception below.
            val availableFonts = if (requestFamily != null && requestFamily !is j3.g_2) {
                if (requestFamily !is j3.x_2) {
                    null
                } else {
                    j3.e0_2(delegate.f(requestFamily, requestDescriptor, requestStyle), true)
                }
            } else {
                j3.e0_2(delegate.b(requestDescriptor, requestStyle), true)
            }
            result = availableFonts ?: throw IllegalStateException("Could not load font")
        }
        return result
    }
}
