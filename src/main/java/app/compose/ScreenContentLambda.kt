/*
 * Wraps BasicTextField in a class whose invoke composes it, so the field's settings are captured
 * as constructor values and passed on at composition. The modifier gets a minimum size from
 * FieldDefaults, the cursor is a solid brush in the colors' cursorColor, and the decoration box
 * hands the inner field to a FieldDecoration built from the same text, enabled flag,
 * transformation, interaction source and colors. Several properties feed other parameters:
 * onInsetsChange is the enabled flag, forceWrap the maximum lines, maxLines the minimum lines and
 * placeholder the visual transformation.
 */
package app.compose

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation
import com.gallavex.belvirel.R
import androidx.compose.material3.TextFieldColors

/** Text field body with a minimum size, a cursor in the field colors and a custom decoration. */
class ScreenContentLambda(
    val title: Modifier,
    val shouldWrap: TextFieldColors,
    val textInput: String,
    val containerInset: (String) -> Unit,
    val onInsetsChange: Boolean,
    val distributeContent: TextStyle,
    val alignTop: KeyboardOptions,
    val bottomPadding: KeyboardActions,
    val singleLine: Boolean,
    val forceWrap: Int,
    val maxLines: Int,
    val placeholder: VisualTransformation,
    val autofillTypes: MutableInteractionSource,
    val enabled: @Composable () -> Unit,
    val background: b2.t0_2,
) {

    @Composable
    operator fun invoke() {
        stringResource(R.string.default_error_message)
        val focusRequester = FieldDefaults.minWidth
        val focusProperties = FieldDefaults.minHeight
        // title is the base modifier, and the minimum width and height are applied on top of it.
        val modifier = title.defaultMinSize(focusRequester, focusProperties)
        val toolbarHapticFeedback = shouldWrap.cursorColor
        val layoutDirection = SolidColor(toolbarHapticFeedback)
        val layoutMetrics: @Composable (@Composable () -> Unit) -> Unit = { innerTextField ->
            FieldDecoration(textInput, onInsetsChange, singleLine, placeholder, autofillTypes, enabled, background, shouldWrap)(innerTextField)
        }
        // The field is never read-only; edits go only to containerInset, and the shown text
        // changes only when the caller composes again with a new textInput.
        BasicTextField(
            value = textInput,
            onValueChange = containerInset,
            modifier = modifier,
            enabled = onInsetsChange,
            readOnly = false,
            textStyle = distributeContent,
            keyboardOptions = alignTop,
            keyboardActions = bottomPadding,
            singleLine = singleLine,
            maxLines = forceWrap,
            minLines = maxLines,
            visualTransformation = placeholder,
            interactionSource = autofillTypes,
            cursorBrush = layoutDirection,
            decorationBox = layoutMetrics,
        )
    }
}
