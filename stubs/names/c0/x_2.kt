// Join: c0.x_2 hands on to androidx.compose.foundation.layout.BoxWithConstraintsScope.
package c0

import androidx.compose.foundation.layout.BoxWithConstraintsScope

typealias x_2 = BoxWithConstraintsScope

/** maxWidth in dp (as the float the callers compare). */
fun BoxWithConstraintsScope.c(): Float = maxWidth.value

/** maxWidth in dp (the width the sheet content takes its share of). */
fun BoxWithConstraintsScope.b(): Float = maxWidth.value
