// R8-merged holder: kotlin.ResultKt throwOnFailure and compose TextUnit sp as its packed long (through units.ResultKt2)
package helpers

object ResultKt2 {
    @JvmStatic fun throwOnFailure(result: Any?) = app.result.ResultKt2.checkResult(result)
    @JvmStatic fun sp(value: Number): Long = units.ResultKt2.sp(value)
}
