// f4.b_2(handler, 0) -> androidx.core's HandlerExecutor (ExecutorCompat.create: runs each task on the handler).
package f4

import android.os.Handler
import androidx.core.os.ExecutorCompat
import java.util.concurrent.Executor

fun b_2(handler: Handler, kind: Int): Executor = ExecutorCompat.create(handler)
