// Join: h2.h0_2 hands on to androidx.compose.ui.graphics.vector.VectorKt (DefaultFillType).
package h2

import joins.ui.Jvm

object h0_2 {
    /** DefaultFillType, the int of PathFillType.NonZero. */
    @JvmField val a: Int = Jvm.call(Jvm.method(Jvm.cls("androidx.compose.ui.graphics.vector.VectorKt"), "getDefaultFillType"), null) as Int
}
