// y.k0_2 is foundation's detectDragGestures under another name (f: onDragStart, onDragEnd, onDragCancel, onDrag): it hands on to jobs.JobRunner.run, the join that holds it
package y

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.coroutines.Continuation

object k0_2 {
    @JvmStatic fun f(
        scope: PointerInputScope, onDragStart: Function1<Offset, Unit>, onDragEnd: Function0<Unit>,
        onDragCancel: Function0<Unit>, onDrag: Function2<PointerInputChange, Offset, Unit>, cont: Continuation<Unit>,
    ): Any? = jobs.JobRunner.run(scope, onDragStart, onDragEnd, onDragCancel, onDrag, cont)
}
