// Join: app.compose.ButtonComposable hands on to material3 Button, OutlinedButton, TextButton and IconButton (through c1.s5_2).
package app.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonElevation
import androidx.compose.material3.IconButtonColors
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

/** 12 arguments: Button; 11: OutlinedButton; 10: TextButton; 8: IconButton (shapes as in c1.s5_2). */
object ButtonComposable {
    /**
     * No interactionSource is taken here, unlike material3 Button, which accepts one between
     * contentPadding and content.
     */
    @JvmStatic fun button(onClick: Function0<*>, modifier: Modifier?, enabled: Boolean, shape: Shape?, colors: ButtonColors?,
                          elevation: ButtonElevation?, border: BorderStroke?, contentPadding: PaddingValues?, content: Function3<*, *, *, *>,
                          composer: Composer, changed: Int, default: Int) =
        c1.s5_2.b(onClick, modifier, enabled, shape, colors, elevation, border, contentPadding, content, composer, changed, default)
    @JvmStatic fun render(onClick: Function0<*>, modifier: Modifier?, enabled: Boolean, shape: Shape?, colors: ButtonColors?,
                          elevation: ButtonElevation?, border: BorderStroke?, contentPadding: PaddingValues?, content: Function3<*, *, *, *>,
                          composer: Composer, changed: Int, default: Int) =
        button(onClick, modifier, enabled, shape, colors, elevation, border, contentPadding, content, composer, changed, default)
    @JvmStatic fun show(onClick: Function0<*>, modifier: Modifier?, enabled: Boolean, shape: Shape?, colors: ButtonColors?,
                        elevation: ButtonElevation?, border: BorderStroke?, contentPadding: PaddingValues?, content: Function3<*, *, *, *>,
                        composer: Composer, changed: Int, default: Int) =
        button(onClick, modifier, enabled, shape, colors, elevation, border, contentPadding, content, composer, changed, default)

    @JvmStatic fun outlinedButton(onClick: Function0<*>, modifier: Modifier?, enabled: Boolean, shape: Shape?, colors: ButtonColors?,
                                  border: BorderStroke?, elevation: ButtonElevation?, content: Function3<*, *, *, *>, composer: Composer,
                                  changed: Int, default: Int) =
        c1.s5_2.h(onClick, modifier, enabled, shape, colors, border, elevation, content, composer, changed, default)

    @JvmStatic fun textButton(onClick: Function0<*>, modifier: Modifier?, enabled: Boolean, shape: Shape?, colors: ButtonColors?,
                              elevation: ButtonElevation?, content: Function3<*, *, *, *>, composer: Composer, changed: Int, default: Int) =
        c1.s5_2.j(onClick, modifier, enabled, shape, colors, elevation, content, composer, changed, default)

    @JvmStatic fun iconButton(onClick: Function0<*>, modifier: Modifier?, enabled: Boolean, colors: IconButtonColors?,
                              content: Function2<*, *, *>, composer: Composer, changed: Int, default: Int) =
        c1.s5_2.f(onClick, modifier, enabled, colors, content, composer, changed, default)
    /**
     * Despite its name, this overload takes IconButtonColors and a two-argument content and hands
     * on to iconButton, unlike material3 Button, which takes ButtonColors and row content.
     */
    @JvmStatic fun Button(onClick: Function0<*>, modifier: Modifier?, enabled: Boolean, colors: IconButtonColors?,
                          content: Function2<*, *, *>, composer: Composer, changed: Int, default: Int) =
        iconButton(onClick, modifier, enabled, colors, content, composer, changed, default)
    @JvmStatic fun button(onClick: Function0<*>, modifier: Modifier?, enabled: Boolean, colors: IconButtonColors?,
                          content: Function2<*, *, *>, composer: Composer, changed: Int, default: Int) =
        iconButton(onClick, modifier, enabled, colors, content, composer, changed, default)
}
