// kotlin.ResultKt createFailure: reportFailure gives the boxed failure value (a dropped runCatching result), failure the Result
package app.results

object ResultKt2 {
    @JvmStatic fun reportFailure(exception: Throwable): Any? = app.result.ResultKt2.failureOf(exception)
    fun <T> failure(exception: Throwable): Result<T> = Result.failure(exception)
}
