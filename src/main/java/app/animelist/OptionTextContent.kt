package app.animelist

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.CheckBox
import androidx.compose.material.icons.filled.CheckBoxOutlineBlank
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme.ColorTokens

/** A dropdown item's text (DropdownItemsContent, kinds 0 and 1): the option, in the accent colour while selected or pressed. */
class OptionTextContent(
    private val option: String,
    private val multiSelect: Boolean,
    private val selected: Boolean,
    private val pressed: State<Boolean>,
    private val kind: Int,
) : (Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = {
            val lit = selected || pressed.value
            Text(
                option,
                color = Color((if (lit) ColorTokens.accent() else ColorTokens.menuItemTextColor()).toULong()),
                fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
        (body as (Composer, Int) -> Unit)(composer, changed and 1)
    }
}

/** A dropdown item's trailing mark (kinds 0 and 4): a check box in a multi-select list, else a check on the selected option. */
class OptionTrailingContent(private val kind: Int, private val multiSelect: Boolean, private val selected: Boolean) : (Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = {
            val icon = when {
                multiSelect -> if (selected) Icons.Filled.CheckBox else Icons.Filled.CheckBoxOutlineBlank
                selected -> Icons.Filled.Check
                else -> null
            }
            if (icon != null) {
                val tint = if (selected) ColorTokens.accent() else ColorTokens.textMuted()
                Icon(icon, contentDescription = null, tint = Color(tint.toULong()), modifier = Modifier.size(18.dp))
            }
        }
        (body as (Composer, Int) -> Unit)(composer, changed and 1)
    }
}

/**
 * A dropdown item's click (kind 0): hands [option] (the typed [query] when it is the custom entry) to [onSelect]; a
 * single-select menu closes.
 */
class OptionClickAction(
    private val isCustom: Boolean,
    private val onSelect: Function1<Any?, Any?>,
    private val query: String,
    private val option: String,
    private val multiSelect: Boolean,
    private val menuState: MutableState<Any?>,
) : () -> Unit {
    override fun invoke() {
        onSelect(if (isCustom) query else option)
        if (!multiSelect) menuState.value = false
    }
}
