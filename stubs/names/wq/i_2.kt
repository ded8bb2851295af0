// wq.i_2: R8-merged static holder; v hands on to core-viewtree's ViewTree.getParentOrViewTreeDisjointParent.
package wq

import android.view.View
import android.view.ViewParent
import androidx.core.viewtree.getParentOrViewTreeDisjointParent

object i_2 {
    @JvmStatic
    fun v(view: View): ViewParent? = view.getParentOrViewTreeDisjointParent()
}
