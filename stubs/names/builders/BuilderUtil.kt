// R8 outlines (v1.n_2) under this name: PathBuilder runs (startPath = moveTo + lineTo, closeWithLines = lineTo, lineTo, close), a remembered MutableInteractionSource, Compose Updater.init/reconcile (setCompositeKeyHash)
package builders

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.vector.PathBuilder

object BuilderUtil {
    @JvmStatic fun startPath(x1: Float, y1: Float, x2: Float, y2: Float): PathBuilder = v1.n_2.d(x1, y1, x2, y2)

    @JvmStatic fun closeWithLines(path: PathBuilder, x1: Float, y1: Float, x2: Float, y2: Float) = v1.n_2.s(path, x1, y1, x2, y2)

    @JvmStatic fun newInteractionSource(c: Composer): MutableInteractionSource = v1.n_2.b(c)

    @JvmStatic fun setCompositeKeyHash(hash: Int, c1: Composer, setHash: Function2<*, *, *>, c2: Composer, assertion: Function1<*, *>) =
        v1.n_2.o(hash, c1, setHash, c2, assertion)
}
