// R8-merged holder: kotlin.ResultKt throwOnFailure and compose TextUnit sp (through app.result.ResultKt2)
package helpers

import androidx.compose.ui.unit.TextUnit

object ResultKt2 {
    @JvmStatic fun throwOnFailure(result: Any?) = app.result.ResultKt2.checkResult(result)
    @JvmStatic @JvmName("sp") fun sp(value: Int): TextUnit = app.result.ResultKt2.sp(value)
}
