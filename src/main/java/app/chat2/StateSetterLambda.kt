/*
 * Writes a callback's argument into a shared Compose MutableState, with kind choosing the expected
 * type. Kinds 0 to 2 store the cast value directly. Any other kind passes a String id to
 * updateSelection in single-selection mode.
 */
package app.chat2

import androidx.compose.runtime.MutableState
import app.ui5.SelectionMode
import app.ui5.updateSelection
import com.gallavex.belvirel.data.models.ChatImageAttachment

class StateSetterLambda(
    val state: MutableState<Any?>,
    val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val attachment = value as ChatImageAttachment
                state.value = attachment
            }

            1 -> {
                val parentId = value as String
                state.value = parentId
            }

            2 -> {
                val text = value as String
                state.value = text
            }

            else -> {
                // A value that is not a String throws a ClassCastException here before the
                // selection is touched.
                val id = value as String
                updateSelection(state, id, SelectionMode.Single)
            }
        }
    }
}
