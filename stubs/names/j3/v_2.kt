// Join: j3.v_2 hands on to androidx.compose.ui.text.font.FontWeight (its Companion weights).
package j3

import androidx.compose.ui.text.font.FontWeight

object v_2 {
    @JvmField val s: FontWeight = FontWeight.W400
    @JvmField val t: FontWeight = FontWeight.W500
    @JvmField val u: FontWeight = FontWeight.W600
    @JvmField val v: FontWeight = FontWeight.W700
    @JvmField val w: FontWeight = FontWeight.W800
    @JvmField val x: FontWeight = FontWeight.Normal
    @JvmField val y: FontWeight = FontWeight.Medium
    @JvmField val z: FontWeight = FontWeight.SemiBold
    @JvmField val A: FontWeight = FontWeight.Bold
    @JvmField val B: FontWeight = FontWeight.ExtraBold
    @JvmField val C: FontWeight = FontWeight.Black
}

/** The weight number (100..1000). */
val FontWeight.r: Int get() = weight
