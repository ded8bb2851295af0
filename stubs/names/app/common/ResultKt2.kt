// Join: app.common.ResultKt2 hands on to androidx.compose.ui.unit.TextUnitKt.getSp (the packed TextUnit long).
package app.common

object ResultKt2 {
    /** n.sp as the packed long of the TextUnit value class. */
    @JvmStatic fun sp(value: Number): Long = units.ResultKt2.sp(value)
    @JvmStatic fun of(value: Number): Long = units.ResultKt2.sp(value)
}
