// Join: u1.c_2 hands on to androidx.compose.ui.Alignment.Companion (fields in declaration order).
package u1

import androidx.compose.ui.Alignment

object c_2 {
    @JvmField val r: Alignment = Alignment.TopStart
    @JvmField val s: Alignment = Alignment.TopCenter
    @JvmField val t: Alignment = Alignment.TopEnd
    @JvmField val u: Alignment = Alignment.CenterStart
    @JvmField val v: Alignment = Alignment.Center
    @JvmField val w: Alignment = Alignment.CenterEnd
    @JvmField val x: Alignment = Alignment.BottomStart
    @JvmField val y: Alignment = Alignment.BottomCenter
    @JvmField val z: Alignment = Alignment.BottomEnd
    @JvmField val A: Alignment.Vertical = Alignment.Top
    @JvmField val B: Alignment.Vertical = Alignment.CenterVertically
    @JvmField val C: Alignment.Vertical = Alignment.Bottom
    @JvmField val D: Alignment.Horizontal = Alignment.Start
    @JvmField val E: Alignment.Horizontal = Alignment.CenterHorizontally
    @JvmField val F: Alignment.Horizontal = Alignment.End
}
