// Join: app.util.ResultKt2 hands on to androidx.compose.ui.unit.TextUnitKt.getSp (the packed TextUnit long; callers pass it as font size and line height).
package app.util

object ResultKt2 {
    @JvmStatic fun dp(value: Number): Long = units.ResultKt2.sp(value)
    @JvmStatic fun toDp(value: Number): Long = units.ResultKt2.sp(value)
}
