// Join: semantics.SemanticsSetters hands on to androidx.compose.ui.semantics.SemanticsPropertiesKt (role by its ordinal, contentDescription, shape).
package semantics

import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.shape

object SemanticsSetters {
    private val roles = listOf(
        Role.Button, Role.Checkbox, Role.Switch, Role.RadioButton, Role.Tab, Role.Image,
        Role.DropdownList, Role.ValuePicker, Role.Carousel,
    )

    /**
     * role is an index into roles, so a value past 8 throws IndexOutOfBoundsException.
     */
    @JvmStatic fun setRole(receiver: SemanticsPropertyReceiver, role: Int) { receiver.role = roles[role] }
    @JvmStatic fun setDescription(receiver: SemanticsPropertyReceiver, description: String) { receiver.contentDescription = description }
    @JvmStatic fun setShape(receiver: SemanticsPropertyReceiver, shape: Shape) { receiver.shape = shape }
}
