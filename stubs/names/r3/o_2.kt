// Join: r3.o_2 hands on to androidx.compose.ui.unit.TextUnit (boxing a value the caller already holds as TextUnit).
package r3

import androidx.compose.ui.unit.TextUnit

fun o_2(value: TextUnit): TextUnit = value
