/*
 * Runs four suspendable jobs for AnnouncementsViewModel as one state machine, picked by kind: a
 * timed change to the shared state (0), a fetch of announcements (1), a mark-all-read call (2) and
 * a status fetch (3). In invokeSuspend, state 0 runs up to the single suspending call of each job,
 * and state 1 picks up its result when the coroutine resumes. Every write to viewModel.state goes
 * through a read-copy-retry loop that repeats until flow.i accepts a copy built from the value
 * just read. A successful fetch in kind 1 launches a fresh kind 2 instance.
 */
package app.announcements

import com.gallavex.belvirel.data.models.Announcement
import com.gallavex.belvirel.data.models.AnnouncementReadResponse
import com.gallavex.belvirel.data.models.AnnouncementStatusResponse
import com.gallavex.belvirel.data.models.AnnouncementsResponse
import on.b0_2
import on.d0_2
import repository.ExtensionSource
import java.util.ArrayList
import yj.a

/** Coroutine bodies for the announcements view model; [kind] selects the case. */
class SyncCoroutine(
    val viewModel: AnnouncementsViewModel,
    completion: dk.c_2?,
    val kind: Int,
) : fk.i_2(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * Resume point of the state machine: 0 before the first run and 1 once the suspending call has
     * been made; any other value makes invokeSuspend throw.
     */
    var state: Int = 0

    /**
     * Builds a fresh instance for the same view model and kind with the given completion; value is
     * not used, so every launch starts at state 0.
     */
    override fun create(value: Any?, completion: dk.c_2): dk.c_2 = when (kind) {
        0 -> SyncCoroutine(viewModel, completion, 0)
        1 -> SyncCoroutine(viewModel, completion, 1)
        2 -> SyncCoroutine(viewModel, completion, 2)
        else -> SyncCoroutine(viewModel, completion, 3)
    }

    /**
     * Casts the scope and completion, creates a new instance through create and runs it at once
     * with yj.b0_2.a as the first result, so this object itself is not the one resumed.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val scope = p1 as b0_2
        val completion = p2 as dk.c_2
        return when (kind) {
            0 -> (create(scope, completion) as SyncCoroutine).invokeSuspend(yj.b0_2.a)
            1 -> (create(scope, completion) as SyncCoroutine).invokeSuspend(yj.b0_2.a)
            2 -> (create(scope, completion) as SyncCoroutine).invokeSuspend(yj.b0_2.a)
            else -> (create(scope, completion) as SyncCoroutine).invokeSuspend(yj.b0_2.a)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        when (kind) {
            0 -> {
                val suspended = ek.a_2.COROUTINE_SUSPENDED
                when (state) {
                    0 -> {
                        oc.a_2.b0(result)
                        state = 1
                        // State 0 calls d0_2.k with 2400L; if that returns COROUTINE_SUSPENDED the
                        // marker is passed up, and the next resume enters state 1 and continues
                        // below.
                        if (d0_2.k(2400L, this) == suspended) return suspended
                    }
                    1 -> oc.a_2.b0(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val flow = viewModel.state
                while (true) {
                    val value = flow.getValue()
                    // The loop only exits by returning, so once flow.i accepts the copy the job is
                    // finished.
                    if (flow.i(value, AnnouncementsUiState.copy(value as AnnouncementsUiState, false, false, null, 0, null, false, false, null, null, null, false, 1791))) {
                        return yj.b0_2.a
                    }
                }
            }
            1 -> {
                val vm = viewModel
                val flow = vm.state
                val suspended = ek.a_2.COROUTINE_SUSPENDED
                var r: Any?
                when (state) {
                    0 -> {
                        oc.a_2.b0(result)
                        while (true) {
                            val value = flow.getValue()
                            // Before fetching, writes a copy whose first boolean is true; both
                            // result writes below pass false there again.
                            if (flow.i(value, AnnouncementsUiState.copy(value as AnnouncementsUiState, true, false, null, 0, null, false, false, null, null, null, false, 1918))) break
                        }
                        val service = vm.announcementService
                        state = 1
                        // On a COROUTINE_SUSPENDED return control goes back to the caller, and
                        // state 1 later takes the fetched value from result.
                        r = ExtensionSource.fetchAnnouncements(service, null, true, this, 3)
                        if (r == suspended) return suspended
                    }
                    1 -> {
                        oc.a_2.b0(result)
                        // On resume the result is unwrapped from yj.o_2 before the success and
                        // failure checks.
                        r = (result as yj.o_2).r
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Any value that is not a yj.n_2 is treated as a success and cast to
                // AnnouncementsResponse.
                if (r !is yj.n_2) {
                    val response = r as AnnouncementsResponse
                    while (true) {
                        val value = flow.getValue()
                        val current = value as AnnouncementsUiState
                        val announcements = response.announcements
                        val hasMore = response.hasMore
                        // Stores the response's list, unread count, hasMore and isStaff in one
                        // copy made from the latest state.
                        if (flow.i(value, AnnouncementsUiState.copy(current, false, false, announcements, response.unreadCount, null, hasMore, response.isStaff, null, null, null, false, 1810))) break
                    }
                    // After a successful fetch, starts a separate kind 2 coroutine through on.h.c
                    // on the scope returned by androidx.lifecycle.p0_2.h for this view model.
                    androidx.lifecycle.p0_2.h(this.viewModel).let {
                        on.h.c(it, null, SyncCoroutine(viewModel, null, 2), 3)
                    }
                }
                val error = yj.o_2.a(r)
                // When yj.o_2.a yields an error, its message is shown, or "Failed to load
                // announcements" when the message is null; the copy also passes null for the list
                // and 0 for the unread count.
                if (error != null) {
                    while (true) {
                        val value = flow.getValue()
                        val current = value as AnnouncementsUiState
                        val message = error.message ?: "Failed to load announcements"
                        if (flow.i(value, AnnouncementsUiState.copy(current, false, false, null, 0, null, false, false, message, null, null, false, 1918))) {
                            return yj.b0_2.a
                        }
                    }
                }
                return yj.b0_2.a
            }
            2 -> {
                val suspended = ek.a_2.COROUTINE_SUSPENDED
                val vm = viewModel
                var r: Any?
                when (state) {
                    0 -> {
                        oc.a_2.b0(result)
                        val service = vm.announcementService
                        state = 1
                        // Calls markAllRead; after a suspension, state 1 receives the wrapped
                        // result.
                        r = service.markAllRead(this)
                        if (r == suspended) return suspended
                    }
                    1 -> {
                        oc.a_2.b0(result)
                        r = (result as yj.o_2).r
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // On failure the state is left unchanged and the job just returns.
                if (r !is yj.n_2) {
                    val response = r as AnnouncementReadResponse
                    val flow = vm.state
                    while (true) {
                        val value = flow.getValue()
                        val current = value as AnnouncementsUiState
                        val unreadCount = response.unreadCount
                        val source = current.announcements
                        // The list is built from the announcements in the current state, not from
                        // the response: every entry is copied with the same fixed arguments, so
                        // order and length are kept.
                        val list = ArrayList<Announcement>(zj.o_2.r(source, 10))
                        for (announcement in source) {
                            list.add(Announcement.`copy$default`(announcement, null, null, null, null, false, null, null, 0, false, true, null, null, null, null, 15871, null))
                        }
                        // Writes the rebuilt list together with the unread count from the
                        // response.
                        if (flow.i(value, AnnouncementsUiState.copy(current, false, false, list, unreadCount, null, false, false, null, null, null, false, 2035))) {
                            return yj.b0_2.a
                        }
                    }
                }
                return yj.b0_2.a
            }
            else -> {
                val vm = viewModel
                val flow = vm.state
                val suspended = ek.a_2.COROUTINE_SUSPENDED
                val o: Any?
                when (state) {
                    0 -> {
                        oc.a_2.b0(result)
                        while (true) {
                            val value = flow.getValue()
                            // Sets the second boolean to true before the status fetch; the write
                            // after the fetch passes false there again.
                            if (flow.i(value, AnnouncementsUiState.copy(value as AnnouncementsUiState, false, true, null, 0, null, false, false, null, null, null, false, 2045))) break
                        }
                        val service = vm.announcementService
                        state = 1
                        o = service.fetchStatus(this)
                        if (o == suspended) return suspended
                    }
                    1 -> {
                        oc.a_2.b0(result)
                        // Unlike kinds 1 and 2, the resumed result is used as it is, with no
                        // yj.o_2 unwrapping.
                        o = result
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val response = o as AnnouncementStatusResponse?
                while (true) {
                    val value = flow.getValue()
                    val current = value as AnnouncementsUiState
                    // With a null response the current count is kept; for example,
                    // current.unreadCount 5 stays 5.
                    val unreadCount = if (response != null) response.unreadCount else current.unreadCount
                    var latestId: String? = null
                    if (response != null) latestId = response.latestId
                    // latestId falls back to the current one when the response is null or has no
                    // latestId, so a status fetch never clears it.
                    if (latestId == null) latestId = current.latestId
                    if (flow.i(value, AnnouncementsUiState.copy(current, false, false, null, unreadCount, latestId, false, false, null, null, null, false, 2021))) {
                        return yj.b0_2.a
                    }
                }
            }
        }
    }
}
