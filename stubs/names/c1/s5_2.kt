// Join: c1.s5_2 hands on to material3 Button, Card, HorizontalDivider, IconButton, OutlinedButton, SnackbarHost, TextButton, cardColors, Checkbox colors.
package c1

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonElevation
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CardElevation
import androidx.compose.material3.CheckboxColors
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.IconButtonColors
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import joins.ui.Jvm

/**
 * l sets default bits 1-3 (14) and m bits 3-5 (56), so dropped colours keep library values.
 */
object s5_2 {
    private val I = Int::class.java
    private val C = Composer::class.java
    private val F0 = Function0::class.java
    private val F2 = Function2::class.java
    private val F3 = Function3::class.java
    private val M = Modifier::class.java
    private val Z = Boolean::class.java
    private val L = Long::class.java
    /**
     * Button, OutlinedButton and TextButton share this signature; each wrapper sends its dropped
     * slots as null with their default bits set.
     */
    private fun button(name: String) = Jvm.method(Jvm.cls("androidx.compose.material3.ButtonKt"), name, F0, M, Z, Shape::class.java,
        ButtonColors::class.java, ButtonElevation::class.java, BorderStroke::class.java, PaddingValues::class.java,
        MutableInteractionSource::class.java, F3, C, I, I)

    /** Button(...) without interactionSource. */
    @JvmStatic fun b(onClick: Function0<*>, modifier: Modifier?, enabled: Boolean, shape: Shape?, colors: ButtonColors?,
                     elevation: ButtonElevation?, border: BorderStroke?, contentPadding: PaddingValues?, content: Function3<*, *, *, *>,
                     composer: Composer, changed: Int, default: Int) {
        // Bit 8 (256) leaves interactionSource at the library default; callers cannot supply one.
        Jvm.call(button("Button"), null, onClick, modifier, enabled, shape, colors, elevation, border, contentPadding, null, content,
            composer, changed, default or 256)
    }

    /** Card(modifier, shape, colors, elevation, content) without border. */
    @JvmStatic fun c(modifier: Modifier?, shape: Shape?, colors: CardColors?, elevation: CardElevation?, content: Function3<*, *, *, *>,
                     composer: Composer, changed: Int, default: Int) {
        // Bit 4 (16) keeps border at the library default, so no Card border can be set.
        Jvm.call(Jvm.method(Jvm.cls("androidx.compose.material3.CardKt"), "Card", M, Shape::class.java, CardColors::class.java,
            CardElevation::class.java, BorderStroke::class.java, F3, C, I, I),
            null, modifier, shape, colors, elevation, null, content, composer, changed, default or 16)
    }

    @JvmStatic fun e(modifier: Modifier?, thickness: Float, color: Long, composer: Composer, changed: Int, default: Int) {
        Jvm.call(Jvm.method(Jvm.cls("androidx.compose.material3.DividerKt"), "HorizontalDivider-9IZ8Weo", M, Float::class.java, L, C, I, I),
            null, modifier, thickness, color, composer, changed, default)
    }

    /** IconButton(onClick, modifier, enabled, colors, content) without interactionSource. */
    @JvmStatic fun f(onClick: Function0<*>, modifier: Modifier?, enabled: Boolean, colors: IconButtonColors?, content: Function2<*, *, *>,
                     composer: Composer, changed: Int, default: Int) {
        // Bit 4 (16) leaves interactionSource at the library default.
        Jvm.call(Jvm.method(Jvm.cls("androidx.compose.material3.IconButtonKt"), "IconButton", F0, M, Z, IconButtonColors::class.java,
            MutableInteractionSource::class.java, F2, C, I, I),
            null, onClick, modifier, enabled, colors, null, content, composer, changed, default or 16)
    }

    /** OutlinedButton(...): border comes before elevation here; contentPadding and interactionSource were dropped. */
    @JvmStatic fun h(onClick: Function0<*>, modifier: Modifier?, enabled: Boolean, shape: Shape?, colors: ButtonColors?,
                     border: BorderStroke?, elevation: ButtonElevation?, content: Function3<*, *, *, *>, composer: Composer,
                     changed: Int, default: Int) {
        Jvm.call(button("OutlinedButton"), null, onClick, modifier, enabled, shape, colors, elevation, border, null, null, content,
            composer, changed, default or 384)
    }

    @JvmStatic fun i(hostState: SnackbarHostState, modifier: Modifier?, snackbar: Function3<*, *, *, *>?, composer: Composer,
                     changed: Int, default: Int) {
        Jvm.call(Jvm.method(Jvm.cls("androidx.compose.material3.SnackbarHostKt"), "SnackbarHost", SnackbarHostState::class.java, M, F3,
            C, I, I), null, hostState, modifier, snackbar, composer, changed, default)
    }

    /** TextButton(...) without border, contentPadding and interactionSource. */
    @JvmStatic fun j(onClick: Function0<*>, modifier: Modifier?, enabled: Boolean, shape: Shape?, colors: ButtonColors?,
                     elevation: ButtonElevation?, content: Function3<*, *, *, *>, composer: Composer, changed: Int, default: Int) {
        // 448 sets bits 6, 7 and 8: border, contentPadding and interactionSource stay at the
        // library defaults.
        Jvm.call(button("TextButton"), null, onClick, modifier, enabled, shape, colors, elevation, null, null, null, content,
            composer, changed, default or 448)
    }

    /** CardDefaults.cardColors(containerColor = color) */
    @JvmStatic fun l(containerColor: Long, composer: Composer): CardColors =
        Jvm.call(Jvm.method(CardDefaults::class.java, "cardColors-ro_MJ88", L, L, L, L, C, I, I), CardDefaults,
            containerColor, 0L, 0L, 0L, composer, 0, 14) as CardColors

    /** CheckboxDefaults.colors(checkedColor, uncheckedColor, checkmarkColor) */
    @JvmStatic fun m(checked: Long, unchecked: Long, checkmark: Long, composer: Composer): CheckboxColors =
        Jvm.call(Jvm.method(CheckboxDefaults::class.java, "colors-5tl4gsc", L, L, L, L, L, L, C, I, I), CheckboxDefaults,
            checked, unchecked, checkmark, 0L, 0L, 0L, composer, 0, 56) as CheckboxColors
}
