/*
 * ValueSetter is a one-argument callable in which the kind fixes the expected input type and how
 * it reaches the held MutableState. Most kinds cast the input, sometimes transform it, and store
 * it, then return Unit. Kind 4 returns a DrawableDisposable built from the state, kind 5 returns
 * the ImageView it creates, and kind 11 calls a function stored in the state rather than replacing
 * it. A wrong input type throws ClassCastException, and a null state throws from !! in every kind
 * that uses it except kind 10.
 */
package app.animelist

import androidx.compose.runtime.MutableState
import app.chat.SortComparator
import app.chatui.Chat3
import app.ui3.StickerAccessTier as DisplayOption
import app.ui3.DrawableDisposable
import android.content.Context
import android.widget.ImageView
import com.gallavex.belvirel.data.models.AnimeItem
import com.gallavex.belvirel.data.models.EpisodeItem
import r3.a
import s2.t
import v0.a
import v0.b
import v0.c
import z1.a

class ValueSetter(
    val value:  MutableState<Any?>?,
    val kind:  Int,
) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> value!!.value = p1 as String
            1 -> value!!.value = p1 as String
            // Keeps the upper 32 bits of a as an Int.
            2 -> value!!.value = ((p1 as r3.l_2).a shr 32).toInt()
            3 -> value!!.value = p1 as String
            4 -> return DrawableDisposable(value, 1)
            5 -> {
                val upstreamContext = p1 as Context
                // The new view is also stored in the state, so the holder keeps a reference to it.
                return ImageView(upstreamContext).apply { scaleType = ImageView.ScaleType.FIT_CENTER; contentDescription = null }.also { value!!.value = it }
            }
            // For example, halves 3 and -2 become the bit patterns of 3.0f and -2.0f.
            6 -> { val packed = (p1 as r3.l_2).a
                // Converts both packed 32-bit integer halves to floats and repacks them.
                value!!.value = a2.e_2(((java.lang.Float.floatToRawIntBits((packed shr 32).toInt().toFloat()).toLong() shl 32) or (java.lang.Float.floatToRawIntBits((packed and 0xFFFFFFFFL).toInt().toFloat()).toLong() and 0xFFFFFFFFL))) }
            7 -> value!!.value = p1 as DisplayOption
            8 -> value!!.value = ((p1 as z1.a0_2) as z1.b0_2).a()
            9 -> value!!.value = (p1 as v0.h).let { if (it.c) it.b else it.a }
            // Unlike the other kinds, a null state just skips the write.
            10 -> value?.value = p1 as List<*>
            11 -> (value!!.value as (a2.b_2) -> Any?)(p1 as a2.b_2)
            // A 100-character string is stored as its first 80 characters.
            12 -> { p1 as String; value!!.value = p1.take(80) }
            13 -> value!!.value = p1 as Int
            14 -> value!!.value = p1 as String
            15 -> value!!.value = p1 as Int
            16 -> value!!.value = p1 as Chat3
            17 -> value!!.value = p1 as Int
            18 -> value!!.value = p1 as Int
            19 -> value!!.value = p1 as Int
            20 -> value!!.value = p1 as AnimeItem
            // Keeps only the low 32 bits of t() as an Int.
            21 -> value!!.value = ((p1 as s2.v_2).t() and 0xFFFFFFFFL).toInt()
            22 -> value!!.value = ((p1 as s2.v_2).t() and 0xFFFFFFFFL).toInt()
            23 -> value!!.value = ((p1 as s2.v_2).t() and 0xFFFFFFFFL).toInt()
            24 -> value!!.value = p1 as AnimeItem
            25 -> value!!.value = p1 as EpisodeItem
            26 -> { val list = p1 as List<EpisodeItem>
                // An empty result leaves the previous value in place instead of clearing it.
                val sorted = list.sortedWith(SortComparator(12))
                if (sorted.isNotEmpty()) value!!.value = sorted }
            27 -> value!!.value = p1 as String
            28 -> value!!.value = p1 as String
            else -> value!!.value = p1 as EpisodeItem
        }
        return Unit
    }
}
