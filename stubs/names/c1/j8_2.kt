// Join: c1.j8_2 hands on to androidx.compose.material3.TextFieldDefaults (a_3 = the object, b = DecorationBox).
package c1

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.input.VisualTransformation
import joins.ui.Jvm

object j8_2 {
    @JvmField val a_3 = DecorationBoxes

    object DecorationBoxes {
        private val decorationBox by lazy {
            val F = Function2::class.java; val Z = Boolean::class.java; val I = Int::class.java
            Jvm.method(TextFieldDefaults::class.java, "DecorationBox", String::class.java, F, Z, Z, VisualTransformation::class.java,
                InteractionSource::class.java, Z, F, F, F, F, F, F, F, Shape::class.java, TextFieldColors::class.java,
                PaddingValues::class.java, F, Composer::class.java, I, I, I)
        }

        /** DecorationBox(value, innerTextField, enabled, singleLine, visualTransformation, interactionSource, label, shape, colors)
         * with the call site's two trailing nulls left at their defaults (isError, placeholder ... supportingText, contentPadding
         * and container keep the library's defaults through the default mask). */
        fun b(value: String, innerTextField: Function2<*, *, *>, enabled: Boolean, singleLine: Boolean,
              visualTransformation: VisualTransformation, interactionSource: InteractionSource, label: Function2<*, *, *>?,
              shape: Shape, colors: TextFieldColors, contentPadding: PaddingValues?, container: Function2<*, *, *>?,
              composer: Composer, changed: Int) {
            Jvm.call(decorationBox, TextFieldDefaults, value, innerTextField, enabled, singleLine, visualTransformation, interactionSource,
                false, label, null, null, null, null, null, null, shape, colors, contentPadding, container, composer, changed, 0,
                0x40 or 0x3F00 or (if (contentPadding == null) 0x10000 else 0) or (if (container == null) 0x20000 else 0))
        }
    }
}
