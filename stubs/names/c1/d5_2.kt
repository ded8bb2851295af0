// Join: c1.d5_2 hands on to androidx.compose.material3.OutlinedTextFieldKt.OutlinedTextField (String value).
package c1

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation
import joins.ui.Jvm

object d5_2 {
    /**
     * OutlinedTextField with 20 of its 23 parameters: prefix, suffix and interactionSource were dropped (defaulted
     * here); the masks keep the library's bit positions.
     */
    @JvmStatic fun a(value: String, onValueChange: Function1<*, *>, modifier: Modifier?, enabled: Boolean, readOnly: Boolean,
                     textStyle: TextStyle?, label: Function2<*, *, *>?, placeholder: Function2<*, *, *>?, leadingIcon: Function2<*, *, *>?,
                     trailingIcon: Function2<*, *, *>?, supportingText: Function2<*, *, *>?, isError: Boolean,
                     visualTransformation: VisualTransformation?, keyboardOptions: KeyboardOptions?, keyboardActions: KeyboardActions?,
                     singleLine: Boolean, maxLines: Int, minLines: Int, shape: Shape?, colors: TextFieldColors?, composer: Composer,
                     changed0: Int, changed1: Int, changed2: Int, default: Int) {
        val F2 = Function2::class.java; val Z = Boolean::class.java; val I = Int::class.java
        val m = Jvm.method(Jvm.cls("androidx.compose.material3.OutlinedTextFieldKt"), "OutlinedTextField", String::class.java,
            Function1::class.java, Modifier::class.java, Z, Z, TextStyle::class.java, F2, F2, F2, F2, F2, F2, F2, Z,
            VisualTransformation::class.java, KeyboardOptions::class.java, KeyboardActions::class.java, Z, I, I,
            MutableInteractionSource::class.java, Shape::class.java, TextFieldColors::class.java, Composer::class.java, I, I, I, I)
        // Default bit i marks parameter i as omitted: bits 10 and 11 are prefix and suffix, bit 20
        // is interactionSource, so callers can never set these three, unlike the library.
        Jvm.call(m, null, value, onValueChange, modifier, enabled, readOnly, textStyle, label, placeholder, leadingIcon, trailingIcon,
            null, null, supportingText, isError, visualTransformation, keyboardOptions, keyboardActions, singleLine, maxLines, minLines,
            null, shape, colors, composer, changed0, changed1, changed2, default or (1 shl 10) or (1 shl 11) or (1 shl 20))
    }
}
