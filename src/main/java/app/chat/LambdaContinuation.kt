package app.chat

import app.auth.showDomain
import app.schedule.ScheduleViewModel
import com.gallavex.belvirel.checkAnisurgeSession
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import search.searchKeyword
import java.util.TimeZone
import kotlin.coroutines.Continuation

/** The schedule load as the schedule view model starts it: `ScheduleLoadCoroutine(viewModel, null, 17)`. */
typealias ScheduleLoadCoroutine = LambdaContinuation

/**
 * Suspend bodies launched with a target, a completion (always null at the call sites) and a [kind]
 * that picks the body. Kind 17: load the airing schedule for [ScheduleViewModel] (on start and on
 * refresh). Kind 18: the debounced keyword search of SearchViewModel. Kind 11: the auth screen's
 * domain line (AuthViewModel, at its start).
 */
class LambdaContinuation(
    val target: Any?,
    completion: Continuation<*>?,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            11 -> (target as app.auth.AuthViewModel).showDomain()
            17 -> (target as ScheduleViewModel).loadSchedule()
            18 -> (target as search.SearchViewModel).searchKeyword()
            // On resume: the push registration check of the signed-in session.
            28 -> (target as com.gallavex.belvirel.MainActivity).checkAnisurgeSession()
            else -> throw IllegalArgumentException("LambdaContinuation: no body for kind $kind")
        }
    }
}

/**
 * Fetches the week's schedule in the device's time zone and stores it by day. The service never
 * throws: a failed request yields an empty schedule.
 */
private suspend fun ScheduleViewModel.loadSchedule() {
    val zone = TimeZone.getDefault().id
    mutableState.update { it.copy(loadingForward = true, errorCount = null) }
    val response = scheduleService.fetchSchedule(zone)
    val byDay = LinkedHashMap<String, List<com.gallavex.belvirel.data.models.ScheduleAnime>>()
    response.schedule.forEach { day -> byDay[day.date] = byDay[day.date].orEmpty() + day.anime }
    mutableState.update {
        it.copy(
            loadingForward = false,
            playbackMode = false,
            watchProgress = byDay,
            timeZone = response.timezone ?: zone,
        )
    }
}
