// Join: com.google.android.gms.internal.cast.y4_2 hands on to java.lang.Integer (m0 = Integer.hashCode, the first step of a generated hashCode).
package com.google.android.gms.internal.cast

object y4_2 {
    @JvmStatic fun m0(value: Int): Int = Integer.hashCode(value)
}
