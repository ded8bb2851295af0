// Join: units.ResultKt2 hands on to androidx.compose.ui.unit.TextUnitKt.getSp (the packed TextUnit long).
package units

import joins.ui.Jvm

object ResultKt2 {
    /** n.sp as the packed long of the TextUnit value class. */
    @JvmStatic fun sp(value: Number): Long =
        Jvm.call(Jvm.method(Jvm.cls("androidx.compose.ui.unit.TextUnitKt"), "getSp", Double::class.java), null, value.toDouble()) as Long
    @JvmStatic fun getSp(value: Number): Long = sp(value)
    @JvmStatic fun sizeSp(value: Number): Long = sp(value)
    @JvmStatic fun textSize(value: Number): Long = sp(value)
    @JvmStatic fun fontSize(value: Number): Long = sp(value)
}
