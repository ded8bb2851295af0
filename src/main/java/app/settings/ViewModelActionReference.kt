/*
 * Implements a zero-argument function whose invoke() runs one action chosen by kind, casting the
 * receiver held by the superclass to the type that branch expects. Kinds 0 to 17 cast it to
 * SettingsViewModel, 18 to View, 19 to w.m0_2, 20 to 22 to W2gViewModel, and 23 to z1.i_2. Any
 * other kind casts it to WatchViewModel, so a receiver that does not match its kind fails with a
 * ClassCastException when invoked. Most branches call a view-model method, hand a job object with
 * the view model's viewModelScope to on.h.c, or write a copy of a UI state. Kind 18 returns a
 * value or null and kind 19 returns a value; every other branch returns Unit.
 */
package app.settings

import android.os.Build
import android.view.View
import android.view.contentcapture.ContentCaptureSession
import androidx.lifecycle.viewModelScope
import app.chat.SyncCoroutine
import app.chat.SyncDirection
import app.tasks.AppTaskCoroutine
import app.chat3.HostPickerState
import app.chat3.W2gUiState
import app.w2g.W2gViewModel
import app.comments.WatchUiState
import app.comments.WatchViewModel
import com.gallavex.belvirel.data.models.AnimeItem
import com.gallavex.belvirel.data.models.W2gRoomDetail

/**
 * One class serves many zero-argument actions, picked by kind. Each call to invoke() runs the branch
 * for that kind against the bound receiver.
 */
class ViewModelActionReference : kotlin.jvm.internal.j_2, kotlin.jvm.functions.Function0<Any?> {
    /**
     * Chooses the branch in invoke(). It is set once in either constructor and never changes.
     */
    val kind: Int

    /**
     * Forwards the reference metadata to the superclass in that parameter order and stores kind,
     * so any receiver can be paired with any kind here.
     */
    constructor(
        arity: Int,
        boundReceiver: Any?,
        owner: Class<*>,
        name: String,
        signature: String,
        flags: Int,
        kind: Int,
    ) : super(arity, flags, owner, boundReceiver, name, signature) {
        this.kind = kind
    }

    /**
     * Sets arity and flags to 0 and the owner to SettingsViewModel. The name is
     * referenceName(kind) with "()V" appended, so kind 10 gets "loadStorageInfo" and
     * "loadStorageInfo()V".
     */
    constructor(viewModel: SettingsViewModel, kind: Int) : super(
        0,
        0,
        SettingsViewModel::class.java,
        viewModel,
        referenceName(kind),
        referenceName(kind) + "()V",
    ) {
        this.kind = kind
    }

    /**
     * Nothing is cached between calls, so the state reads in kinds 16, 17, 21 and 22 see the
     * values current at each call.
     */
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                (receiver as SettingsViewModel).loadUserProfile()
                return Unit
            }
            1 -> {
                val viewModel = receiver as SettingsViewModel
                // SuspendTaskRunner receives the view model, null and an integer that differs by
                // kind: 25 here, 9 in kind 4, 7 in kind 7 and 21 in kind 13. The scope, the null
                // and the trailing 3 passed to on.h.c are the same in each.
                on.h.c(viewModel.viewModelScope, null, SuspendTaskRunner(viewModel, null, 25), 3)
                return Unit
            }
            2 -> {
                val viewModel = receiver as SettingsViewModel
                // Import and export build the same SyncCoroutine and differ only in the
                // SyncDirection and the pair of messages; the trailing null and 28 are identical
                // in both.
                val direction = SyncDirection.Import
                on.h.c(
                    viewModel.viewModelScope,
                    null,
                    SyncCoroutine(
                        viewModel,
                        direction,
                        "Imported ReAnime library into StreamNest.",
                        "ReAnime import failed.",
                        null,
                        28,
                    ),
                    3,
                )
                return Unit
            }
            3 -> {
                val viewModel = receiver as SettingsViewModel
                val direction = SyncDirection.Export
                on.h.c(
                    viewModel.viewModelScope,
                    null,
                    SyncCoroutine(
                        viewModel,
                        direction,
                        "Exported StreamNest library to ReAnime.",
                        "ReAnime export failed.",
                        null,
                        28,
                    ),
                    3,
                )
                return Unit
            }
            4 -> {
                val viewModel = receiver as SettingsViewModel
                on.h.c(viewModel.viewModelScope, null, SuspendTaskRunner(viewModel, null, 9), 3)
                return Unit
            }
            5 -> {
                val viewModel = receiver as SettingsViewModel
                // Unlike the other jobs, the Lunar import and export pass on.n0_2.a and 2 to
                // on.h.c instead of null and 3.
                on.h.c(viewModel.viewModelScope, on.n0_2.a, LunarImportJob(viewModel, null), 2)
                return Unit
            }
            6 -> {
                val viewModel = receiver as SettingsViewModel
                on.h.c(viewModel.viewModelScope, on.n0_2.a, LunarAnimeExporter(viewModel, null), 2)
                return Unit
            }
            7 -> {
                val viewModel = receiver as SettingsViewModel
                on.h.c(viewModel.viewModelScope, null, SuspendTaskRunner(viewModel, null, 7), 3)
                return Unit
            }
            8 -> {
                (receiver as SettingsViewModel).startDiscordLogin()
                return Unit
            }
            9 -> {
                (receiver as SettingsViewModel).dismissDiscordLogin()
                return Unit
            }
            10 -> {
                (receiver as SettingsViewModel).loadStorageInfo()
                return Unit
            }
            11 -> {
                (receiver as SettingsViewModel).saveProfileDetails()
                return Unit
            }
            12 -> {
                val viewModel = receiver as SettingsViewModel
                on.h.c(viewModel.viewModelScope, null, AccountActionsCoroutine(viewModel, null, 0), 3)
                return Unit
            }
            13 -> {
                val viewModel = receiver as SettingsViewModel
                on.h.c(viewModel.viewModelScope, null, SuspendTaskRunner(viewModel, null, 21), 3)
                return Unit
            }
            14 -> {
                val viewModel = receiver as SettingsViewModel
                on.h.c(viewModel.viewModelScope, null, SaveNotificationPrefsJob(viewModel, null), 3)
                return Unit
            }
            15 -> {
                (receiver as SettingsViewModel).loadAuthSessions()
                return Unit
            }
            16 -> {
                val viewModel = receiver as SettingsViewModel
                // Commits whatever pendingSelection the state holds at the moment of the call,
                // read from state.value cast to SettingsUiState.
                viewModel.commitPendingSelection((viewModel.state.value as SettingsUiState).pendingSelection)
                return Unit
            }
            17 -> {
                val stateFlow = (receiver as SettingsViewModel).state
                // Each pass reads the current value, builds a SettingsUiState.copy of it with the
                // listed defaults and masks, and hands both to stateFlow.i. When i returns false,
                // the loop reads value again and builds a fresh copy from the newer value.
                var value: Any?
                do {
                    value = stateFlow.value
                } while (!stateFlow.i(
                        value,
                        SettingsUiState.copy(value as SettingsUiState, false, false, null, null, null, false, null, false, false, null, null,
                        null, false, null, null, false, false, null, false, false, null, null, null, null, null,
                        false, false, null, 0, null, null, false, false, false, false, false, false, false, null,
                        null, false, false, null, null, false, null, null, false, false, 0, false, false, null,
                        false, false, null, false, null, false, false, 0, null, null, null, false, false, false,
                        false, null, null, null, null, false, false, false, false, false, false, false, 0, 0, null,
                        false, null, false, false, false, 0, 0, null, false, 0, 0, null, false, false, 0, null,
                        null, null, false, false, false, false, 0, null, null, false, false, 0, false, 0, 0, 0,
                        false, null, false, false, false, false, false, false, false, false, false, null, false,
                        false, null, false, null, false, false, false, false, false, false, null, null, null, null,
                        null, null, -1, -16385, -1, -1, -1, 8191),
                    )
                )
                return Unit
            }
            18 -> {
                val view = receiver as View
                // On API 30 and higher, c4.b_2.f(view) runs first and its result is ignored. On
                // API 29 and higher, the branch returns u0.i_2(session, view) when b4.b_2.c yields
                // a session; otherwise, including below API 29, it returns null.
                val sdkInt = Build.VERSION.SDK_INT
                if (sdkInt >= 30) {
                    c4.b_2.f(view)
                }
                if (sdkInt >= 29) {
                    val session: ContentCaptureSession? = b4.b_2.c(view)
                    if (session != null) {
                        return u0.i_2(session, view)
                    }
                }
                return null
            }
            // Returns a value computed from the receiver's M instead of Unit.
            19 -> return z1.d0_2.b1((receiver as w.m0_2).M)
            20 -> {
                (receiver as W2gViewModel).reload()
                return Unit
            }
            21 -> {
                val viewModel = receiver as W2gViewModel
                val uiState = viewModel.uiState
                // form is read before the update, so the check and query below use the host picker
                // as it was, not the copy just written with "1" and zj.u_2.r.
                val form: HostPickerState = (uiState.value as W2gUiState).hostPicker
                uiState.k(
                    null,
                    W2gUiState.copy(uiState.value as W2gUiState, null, null, false, null, null, null, null, false, false,
                    null, false,
                    HostPickerState.copy(form, null, null, false, false, null, null, "1", null, null, zj.u_2.r, 31), null,
                    null, false, null, 0, false, false, null, null, null, 4192255),
                )
                // loadItems runs only when the pre-update picker had no items, and it uses the
                // query that picker held.
                if (form.items.isEmpty()) {
                    viewModel.loadItems(form.query)
                }
                return Unit
            }
            22 -> {
                val viewModel = receiver as W2gViewModel
                val uiState = viewModel.uiState
                val form: HostPickerState = (uiState.value as W2gUiState).hostPicker
                val anime: AnimeItem? = form.anime
                val episode: Int? = ln.x_2.A0(form.episodeInput)
                val audioType: String? = form.audioType
                val server: String? = form.server
                val room: W2gRoomDetail? = (uiState.value as W2gUiState).room
                // inviteCode is null when the state has no room, and it is passed on as null in
                // that case.
                val inviteCode = room?.inviteCode
                // Checks run in a fixed order and only the first failure sets a message: anime,
                // then episode, then audio type, then server. For example, with an anime chosen,
                // an episodeInput that yields 0 and no audio type, the message is "Choose a valid
                // episode". That is because episode must be non-null and above 0 before audioType
                // is looked at.
                if (anime == null) {
                    uiState.k(
                        null,
                        W2gUiState.copy(uiState.value as W2gUiState, null, null, false, null, null, null, null, false,
                        false, null, false,
                        HostPickerState.copy(form, null, null, false, false, "Choose an anime", null, null, null, null, null,
                        2015), null, null, false, null, 0, false, false, null, null, null, 4192255),
                    )
                } else if (episode != null && episode > 0) {
                    if (audioType == null) {
                        uiState.k(
                            null,
                            W2gUiState.copy(uiState.value as W2gUiState, null, null, false, null, null, null, null,
                            false, false, null, false,
                            HostPickerState.copy(form, null, null, false, false, "Choose sub or dub", null, null, null, null,
                            null, 2015), null, null, false, null, 0, false, false, null, null, null, 4192255),
                        )
                    } else if (server == null) {
                        uiState.k(
                            null,
                            W2gUiState.copy(uiState.value as W2gUiState, null, null, false, null, null, null, null,
                            false, false, null, false,
                            HostPickerState.copy(form, null, null, false, false, "Choose a server", null, null, null, null,
                            null, 2015), null, null, false, null, 0, false, false, null, null, null, 4192255),
                        )
                    } else {
                        // Reached only when anime, a positive episode, audioType and server are
                        // all present. These values go to AppTaskCoroutine together with the
                        // pre-update form and inviteCode.
                        on.h.c(
                            viewModel.viewModelScope,
                            null,
                            AppTaskCoroutine(viewModel, form, anime, episode, server, audioType, inviteCode, null, 8),
                            3,
                        )
                    }
                } else {
                    uiState.k(
                        null,
                        W2gUiState.copy(uiState.value as W2gUiState, null, null, false, null, null, null, null, false,
                        false, null, false,
                        HostPickerState.copy(form, null, null, false, false, "Choose a valid episode", null, null, null, null,
                        null, 2015), null, null, false, null, 0, false, false, null, null, null, 4192255),
                    )
                }
                return Unit
            }
            23 -> {
                // Applies pending focus state changes to the invalidated nodes.
                val manager = receiver as z1.i_2
                val targetNodes = manager.c
                val eventNodes = manager.d
                val owner = manager.a
                val activeTarget = owner.g()
                // When owner.g() gives no active target, the scan below sets Inactive on every
                // eventNodes key whose metadata slot byte is below 128.
                if (activeTarget == null) {
                    val keys = eventNodes.b
                    val metadata = eventNodes.a
                    // metadata holds one Long per group of up to eight slots, one byte per slot,
                    // and lastGroup is the last group index scanned. A metadata size below 2 means
                    // nothing is scanned.
                    val lastGroup = metadata.size - 2
                    if (lastGroup >= 0) {
                        var group = 0
                        while (true) {
                            var slot = metadata[group]
                            // A group whose Long fails this mask test is skipped whole; in any
                            // other group, each slot byte is checked in turn, lowest byte first.
                            if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L) {
                                // count is 8 for every group before lastGroup and 7 for lastGroup
                                // itself. With group 2 and lastGroup 2, (0).inv() is -1, and -1
                                // ushr 31 is 1, giving 7.
                                val count = 8 - ((group - lastGroup).inv() ushr 31)
                                for (index in 0 until count) {
                                    // The key for this slot sits at index group * 8 + index in
                                    // keys.
                                    if ((slot and 0xffL) < 128L) {
                                        (keys[(group shl 3) + index] as z1.g_2).w0(z1.b0_2.Inactive)
                                    }
                                    slot = slot shr 8
                                }
                                // A count of 7 occurs only on lastGroup, so the scan ends there.
                                if (count != 8) {
                                    break
                                }
                            }
                            if (group == lastGroup) {
                                break
                            }
                            group++
                        }
                    }
                } else if (activeTarget.E) {
                    // Z0 runs on the target only when targetNodes.c accepts it, and it runs before
                    // focusState is taken from Y0.
                    if (targetNodes.c(activeTarget)) {
                        activeTarget.Z0()
                    }
                    val focusState = activeTarget.Y0()
                    // When r_3.E is false, r2.a_2.b receives the message; the walk below still
                    // starts from r_3.
                    if (!activeTarget.r_3.E) {
                        r2.a_2.b("visitAncestors called on an unattached node")
                    }
                    var node: u1.q_2? = activeTarget.r_3
                    var layoutNode: u2.f0_2? = u2.l_2.w(activeTarget)
                    var targetCount = 0
                    // Walks up through layout nodes via v(). Inside a layout node whose X.g has
                    // any 0x1400 bit in u_3, the loop follows node.v through each node and
                    // examines those that have a 0x1400 bit in t_3.
                    while (layoutNode != null) {
                        if (((layoutNode.X.g as u1.q_2).u_3 and 0x1400) != 0) {
                            while (node != null) {
                                val kindSet = node.t_3
                                if ((kindSet and 0x1400) != 0) {
                                    // targetCount counts nodes with the 0x400 bit seen so far on
                                    // the walk. A z1.g_2 accepted by eventNodes.c gets focusState
                                    // while the count is at most 1, and ActiveParent after that.
                                    // For example, a node reached once the count is 2 gets
                                    // ActiveParent.
                                    if ((kindSet and 0x400) != 0) {
                                        targetCount++
                                    }
                                    if (node is z1.g_2 && eventNodes.c(node)) {
                                        if (targetCount <= 1) {
                                            node.w0(focusState)
                                        } else {
                                            node.w0(z1.b0_2.ActiveParent)
                                        }
                                        eventNodes.l(node)
                                    }
                                }
                                node = node.v
                            }
                        }
                        layoutNode = layoutNode.v()
                        val nodes = layoutNode?.X
                        // Continues from the next layout node's X.f. When v() returns null, node
                        // becomes null and both loops end.
                        node = if (nodes != null) nodes.f as u2.w1_2 else null
                    }
                    // Same slot scan as the no-target branch, run after the ancestor walk.
                    val keys = eventNodes.b
                    val metadata = eventNodes.a
                    val lastGroup = metadata.size - 2
                    if (lastGroup >= 0) {
                        var group = 0
                        while (true) {
                            var slot = metadata[group]
                            if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L) {
                                val count = 8 - ((group - lastGroup).inv() ushr 31)
                                for (index in 0 until count) {
                                    if ((slot and 0xffL) < 128L) {
                                        (keys[(group shl 3) + index] as z1.g_2).w0(z1.b0_2.Inactive)
                                    }
                                    slot = slot shr 8
                                }
                                if (count != 8) {
                                    break
                                }
                            }
                            if (group == lastGroup) {
                                break
                            }
                            group++
                        }
                    }
                }
                // Runs after either branch, and also when activeTarget exists but its E is false.
                // owner.d() is called when owner.g() is null or owner.c's Y0() equals Inactive.
                if (owner.g() == null || owner.c.Y0() == z1.b0_2.Inactive) {
                    owner.d()
                }
                // Both node collections get b() and manager.e is set to false on every path
                // through this branch.
                targetNodes.b()
                eventNodes.b()
                manager.e = false
                return Unit
            }
            else -> {
                // Any kind not listed above, including 24 and higher and negative values, takes
                // this branch. Like kind 17, it repeats until stateFlow.i returns true for the
                // value read and its WatchUiState copy.
                val stateFlow = (receiver as WatchViewModel).state
                var value: Any?
                do {
                    value = stateFlow.value
                } while (!stateFlow.i(
                        value,
                        WatchUiState.copy(value as WatchUiState, null, false, false, null, null, null, null, 0, null, null, null,
                        null, null, null, null, null, false, null, 0.0, null, false, 0.0, null, false, null, null,
                        false, null, null, null, false, false, false, false, false, false, 0, 0, null, null, null,
                        null, false, false, null, null, false, false, false, false, null, null, null, null, null,
                        null, null, -1, 32505855),
                    )
                )
                return Unit
            }
        }
    }

    private companion object {
        /**
         * Gives the method name handed to the superclass by the SettingsViewModel constructor.
         * Kinds 0, 16, 17 and every unlisted kind fall through to "loadUserProfile".
         */
        fun referenceName(kind: Int): String =
            when (kind) {
                1 -> "syncLibraryWithReanime"
                2 -> "importLibraryFromReanime"
                3 -> "exportLibraryToReanime"
                4 -> "disconnectLunar"
                5 -> "importLibraryFromLunar"
                6 -> "exportLibraryToLunar"
                7 -> "disconnectDiscord"
                8 -> "startDiscordLogin"
                9 -> "dismissDiscordLogin"
                10 -> "loadStorageInfo"
                11 -> "saveProfileDetails"
                12 -> "saveServerPriority"
                13 -> "resetServerPriority"
                14 -> "saveNotificationPreferences"
                15 -> "loadAuthSessions"
                else -> "loadUserProfile"
            }
    }
}
