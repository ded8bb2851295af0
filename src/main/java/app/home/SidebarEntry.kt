/*
 * Holds the data for one sidebar item and defines value equality over all six properties, with
 * hashCode combining the same fields so that equal entries hash alike.
 */
package app.home

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Represents a single entry in the sidebar.
 */
public class SidebarEntry(
    public val selected: Boolean,
    public val icon: ImageVector,
    public val selectedTint: Color = Color.f,
    public val badgeCount: Int = 0,
    public val badgeColor: Color = Color(0xFFBF80FF),
    public val onClick: () -> Unit
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SidebarEntry) return false

        if (selected != other.selected) return false
        if (icon != other.icon) return false
        if (selectedTint != other.selectedTint) return false
        if (badgeCount != other.badgeCount) return false
        if (badgeColor != other.badgeColor) return false
        // onClick is compared with its own equals, so two entries whose onClick objects are not
        // equal compare unequal even when every other field matches.
        if (onClick != other.onClick) return false

        return true
    }

    override fun hashCode(): Int {
        // Each step multiplies by 31 and adds the next field's hash, in the same field order that
        // equals checks.
        var result = selected.hashCode()
        result = 31 * result + icon.hashCode()
        result = 31 * result + selectedTint.hashCode()
        result = 31 * result + badgeCount.hashCode()
        result = 31 * result + badgeColor.hashCode()
        result = 31 * result + onClick.hashCode()
        return result
    }

    override fun toString(): String {
        return "SidebarEntry(selected=$selected, icon=$icon, selectedTint=${
            selectedTint.toString()
        }, badgeCount=$badgeCount, badgeColor=${badgeColor.toString()}, onClick=$onClick)"
    }
}
