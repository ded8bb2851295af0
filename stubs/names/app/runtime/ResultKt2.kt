// kotlin.ResultKt throwOnFailure (through app.result.ResultKt2)
package app.runtime

object ResultKt2 {
    @JvmStatic fun throwIfFailed(result: Any?) = app.result.ResultKt2.checkResult(result)
}
