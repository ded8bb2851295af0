// Join: f3.d0_2 hands on to androidx.compose.ui.text.SaversKt (a() = save; the savers: a annotation ranges, b one range,
// i TextLinkStyles, p Color, v TextUnit, x Offset). The two range savers are private there: read by reflection.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
package f3

import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.Saver as textSaver
import androidx.compose.ui.text.TextLinkStylesSaver
import androidx.compose.ui.unit.TextUnit

object d0_2 {
    private fun privateSaver(name: String): Saver<Any?, Any> =
        Class.forName("androidx.compose.ui.text.SaversKt").getDeclaredField(name).apply { isAccessible = true }
            .get(null) as Saver<Any?, Any>

    @JvmStatic fun a(value: Any?, saver: Saver<*, *>, scope: SaverScope): Any =
        androidx.compose.ui.text.save(value, saver as Saver<Any?, Any>, scope)

    @JvmField val a: Saver<Any?, Any> = privateSaver("AnnotationRangeListSaver")
    @JvmField val b: Saver<Any?, Any> = privateSaver("AnnotationRangeSaver")
    @JvmField val i: Saver<*, *> = TextLinkStylesSaver
    @JvmField val p: Saver<*, *> = Color.textSaver
    @JvmField val v: Saver<*, *> = TextUnit.textSaver
    @JvmField val x: Saver<*, *> = Offset.textSaver
}
