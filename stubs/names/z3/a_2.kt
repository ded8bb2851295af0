// z3.a_2 -> androidx.core ContextCompat's API 28 statics: a(context) = ContextCompat.getMainExecutor.
package z3

import android.content.Context
import androidx.core.content.ContextCompat
import java.util.concurrent.Executor

object a_2 {
    @JvmStatic fun a(context: Context): Executor = ContextCompat.getMainExecutor(context)
}
