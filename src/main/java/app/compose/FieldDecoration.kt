/*
 * Holds the settings of an outlined text field. Invoked with the field's inner editable text, it
 * wraps that text in Material 3's outlined decoration box, with the label, the colours and an
 * outline in the given shape.
 */
package app.compose

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.material3.TextFieldColors

/**
 * Decoration of the text field in [ScreenContentLambda]: the label and colours of an outlined
 * field, with its outline drawn in [shape] around the editable area.
 */
class FieldDecoration(
    val text: String,
    val enabled: Boolean,
    val singleLine: Boolean,
    val visualTransformation: VisualTransformation,
    val interactionSource: MutableInteractionSource,
    val label: @Composable () -> Unit,
    val shape: Shape,
    val colors: TextFieldColors,
) {
    /**
     * The operator form lets an instance stand wherever a composable taking the inner text field
     * is expected.
     */
    @Composable
    operator fun invoke(innerTextField: @Composable () -> Unit) {
        // The box reads the value to decide whether the label sits inside the field or floats
        // above it. The interaction source must be the one the text field uses, so focus colours
        // match.
        OutlinedTextFieldDefaults.DecorationBox(
            value = text,
            innerTextField = innerTextField,
            enabled = enabled,
            singleLine = singleLine,
            visualTransformation = visualTransformation,
            interactionSource = interactionSource,
            label = label,
            colors = colors,
            container = {
                OutlinedTextFieldDefaults.Container(
                    enabled = enabled,
                    isError = false,
                    interactionSource = interactionSource,
                    colors = colors,
                    shape = shape,
                )
            },
        )
    }
}
