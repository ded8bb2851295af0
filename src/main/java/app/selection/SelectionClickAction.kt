package app.selection

import androidx.compose.runtime.MutableState

/** A dropdown item's click (DropdownItemsContent kind 1): hands [option] to [onSelect]; a single-select menu closes. */
class SelectionClickAction(
    private val isCustom: Boolean,
    private val onSelect: Function1<Any?, Any?>,
    private val option: String,
    private val multiSelect: Boolean,
    private val menuState: MutableState<Any?>,
) : () -> Unit {
    override fun invoke() {
        onSelect(option)
        if (!multiSelect) menuState.value = false
    }
}
