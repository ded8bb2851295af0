// v2.m0_2 hands on to androidx.compose.ui.platform.AndroidCompositionLocals_androidKt (a LocalConfiguration, b LocalContext, f LocalView)
package v2

import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView

object m0_2 {
    @JvmStatic val a get() = LocalConfiguration
    @JvmStatic val b get() = LocalContext
    @JvmStatic val f get() = LocalView
}
