// kotlin.ResultKt throwOnFailure (through app.result.ResultKt2)
package results

object ResultKt2 {
    @JvmStatic fun throwOnFailure(result: Any?) = app.result.ResultKt2.checkResult(result)
}
