package app.download

import fk.SuspendLambda
import kotlin.coroutines.Continuation

/**
 * Launched by the task-list load for each saved task whose status is "Failed" (the list leaves such
 * tasks out): removes what the failed download left in its work dir.
 */
class MarkFailedLambda(
    private val task: DownloadTask,
    completion: Continuation<Any?>?,
    @JvmField val kind: Int,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        MarkFailedLambda(task, completion as Continuation<Any?>, kind)

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Continuation<*>) as MarkFailedLambda).invokeSuspend(Result.success(Unit))

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        task.workDir?.let { MediaHelper.deleteWorkDir(it) }
        return Unit
    }
}
