/*
 * Runs one of three startup coroutines, chosen by caseIndex, against a shared view model. Case 0
 * runs an AtomicJobHolder through Delay.runScoped, case 1 waits for taps with AnimeInfoUiState as
 * handler, and case 2 waits for drags with a TaskRunner, two RankEntry objects and a MultiLambda.
 * Every invoke goes through create, so each run gets a new instance with resumeLabel 0 and the
 * caller's continuation. Each case has a single suspension point; resuming with resumeLabel 1
 * rethrows any failure or returns Unit.
 */
package app.anime.ui2

import app.chat.AtomicJobHolder
import app.coroutines.Delay
import app.coroutines.TaskScope
import app.gestures.AnimeRepository
import app.gestures.DragDetector
import app.input.EpisodeRef
import app.ui2.MultiLambda
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import fk.SuspendLambda

class StartupSuspendLambda(
    val scope: EpisodeRef,
    val viewModel: AnimeViewModel,
    completion: Continuation<Any?>?,
    val caseIndex: Int
) : SuspendLambda(2, completion), Function2<TaskScope, Continuation<Unit>, Any?> {

    var resumeLabel = 0

    /**
     * create keeps the case by rebuilding the lambda with an explicit index, and any index other
     * than 0 or 1 maps to 2. The value argument is ignored, so the TaskScope passed to invoke is
     * not stored.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        when (caseIndex) {
            0 -> StartupSuspendLambda(scope, viewModel, completion as Continuation<Any?>, 0)
            1 -> StartupSuspendLambda(scope, viewModel, completion as Continuation<Any?>, 1)
            else -> StartupSuspendLambda(scope, viewModel, completion as Continuation<Any?>, 2)
        }

    override fun invoke(p1: TaskScope, p2: Continuation<Unit>): Any? =
        (create(p1, p2) as StartupSuspendLambda).invokeSuspend(Result.success(Unit))

    /**
     * On the first step, getOrThrow surfaces a failure passed in at start. On a resume, it
     * surfaces the exception thrown by the suspended call.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        return when (caseIndex) {

            0 -> {
                when (resumeLabel) {
                    0 -> {
                        result.getOrThrow()
                        resumeLabel = 1
                        val outcome = Delay.runScoped(AtomicJobHolder(scope, viewModel, null, 8), this)
                        if (outcome === suspended) return suspended
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                Unit
            }

            1 -> {
                if (resumeLabel != 0) {
                    if (resumeLabel != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    result.getOrThrow()
                    return Unit
                }
                result.getOrThrow()
                resumeLabel = 1
                val episodeRef = AnimeInfoUiState(viewModel, null, 0)
                val episodesScope = scope
                val outcome = AnimeRepository.awaitTaps(episodesScope, episodeRef, this)
                if (outcome === suspended) return suspended
                Unit
            }

            else -> {
                when (resumeLabel) {
                    0 -> {
                        result.getOrThrow()
                        resumeLabel = 1
                        val taskRunner = TaskRunner(viewModel, 0)
                        // The two RankEntry objects share the view model and differ only in their
                        // index argument, 0 and 1.
                        val firstEntry = RankEntry(viewModel, 0)
                        val secondEntry = RankEntry(viewModel, 1)
                        val multiLambda = MultiLambda(16, viewModel)
                        // resumeLabel is set to 1 before this call, so a later resume returns Unit
                        // instead of starting drag detection again.
                        val outcome = DragDetector.awaitDrags(scope, taskRunner, firstEntry, secondEntry, multiLambda, this)
                        if (outcome === suspended) return suspended
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                Unit
            }
        }
    }
}
