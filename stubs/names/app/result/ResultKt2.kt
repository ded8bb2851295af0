// R8-merged holder: compose TextUnit sp (sp, textSize, fontSize) and kotlin.ResultKt throwOnFailure (checkResult) / createFailure (failureOf)
package app.result

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

object ResultKt2 {
    @JvmStatic @JvmName("sp") fun sp(value: Int): TextUnit = value.sp
    @JvmStatic @JvmName("textSize") fun textSize(value: Int): TextUnit = value.sp
    @JvmStatic @JvmName("fontSize") fun fontSize(value: Int): TextUnit = value.sp

    // A boxed result value: the stdlib's Result over it (the stdlib keeps box-impl public for the compiler)
    private fun box(value: Any?): Result<Any?> =
        @Suppress("UNCHECKED_CAST") (Result::class.java.getMethod("box-impl", Any::class.java).invoke(null, value) as Result<Any?>)

    @JvmStatic fun checkResult(result: Any?) {
        box(result).getOrThrow()
    }

    @JvmStatic fun failureOf(exception: Throwable): Any? =
        Result::class.java.getMethod("unbox-impl").invoke(Result.failure<Any?>(exception))
}
