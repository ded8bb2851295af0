// Join: c1.j8_2 hands on to androidx.compose.material3.TextFieldDefaults (a_3 = the INSTANCE; b = DecorationBox with the call site's trimmed arguments)
package c1

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.input.VisualTransformation

object j8_2 {
    @JvmField val a_3: Instance = Instance

    /** TextFieldDefaults under its R8 member names. */
    object Instance {
        /**
         * DecorationBox(value, innerTextField, enabled, singleLine, visualTransformation, interactionSource, label, shape, colors):
         * isError, placeholder, icons, prefix, suffix and supportingText were left at their defaults, and the two trailing
         * null slots (contentPadding, container) too.
         */
        @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
        fun b(value: String, innerTextField: Function2<*, *, *>, enabled: Boolean, singleLine: Boolean,
              visualTransformation: VisualTransformation, interactionSource: InteractionSource, label: Function2<*, *, *>?,
              shape: Shape, colors: TextFieldColors, a9: Any?, a10: Any?, composer: Composer, changed: Int) {
            val body: @Composable () -> Unit = {
                TextFieldDefaults.DecorationBox(
                    value = value,
                    innerTextField = innerTextField as @Composable () -> Unit,
                    enabled = enabled,
                    singleLine = singleLine,
                    visualTransformation = visualTransformation,
                    interactionSource = interactionSource,
                    label = label as (@Composable () -> Unit)?,
                    shape = shape,
                    colors = colors,
                )
            }
            (body as (Composer, Int) -> Unit)(composer, changed and 1)
        }
    }
}
