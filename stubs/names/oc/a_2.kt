// oc.a_2 -> R8-merged static holder: androidx.compose.ui.unit.TextUnitKt (sp), kotlin.ResultKt, Icons.Filled.Home and its cached Cast icon, io.ktor.util caseInsensitive.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package oc

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Home
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.sp

object a_2 {
    /** Int.sp as its packed TextUnit value. */
    @JvmStatic fun H(value: Int): Long = value.sp.packedValue

    /** Double.sp as its packed TextUnit value. */
    @JvmStatic fun G(value: Double): Long = value.sp.packedValue

    /** kotlin.ResultKt.throwOnFailure */
    @JvmStatic fun b0(result: Any?) {
        try {
            throwOnFailure.invoke(null, result)
        } catch (e: java.lang.reflect.InvocationTargetException) {
            throw e.targetException
        }
    }

    /** kotlin.ResultKt.createFailure */
    @JvmStatic fun w(exception: Throwable): Any = createFailure.invoke(null, exception)

    // ResultKt's two members are @PublishedApi internal: reached by their JVM names.
    private val resultKt = Class.forName("kotlin.ResultKt")
    private val throwOnFailure = resultKt.getMethod("throwOnFailure", Any::class.java)
    private val createFailure = resultKt.getMethod("createFailure", Throwable::class.java)

    /** Icons.Filled.Home */
    @JvmStatic fun D(): ImageVector = Icons.Filled.Home

    /** The built Filled.Cast icon, cached on first use. */
    @JvmField var e: ImageVector? = null

    /** io.ktor.util.caseInsensitive(String) */
    @JvmStatic fun i(value: String): Any =
        caseInsensitive.invoke(null, value)

    // ktor's String.caseInsensitive() is internal: reached by its JVM name.
    private val caseInsensitive = Class.forName("io.ktor.util.TextKt").getMethod("caseInsensitive", String::class.java)
}
