/*
 * Draws one shop list row as a toggle row with a preview. The toggle is on when the item is
 * selected or is the profile's equipped frame.
 */
package app.settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.gallavex.belvirel.data.models.BffShopItem
import com.gallavex.belvirel.data.models.UserProfile

internal class ShopItemComposable(
    private val items: List<BffShopItem>,
    private val selectedId: String,
    private val profile: UserProfile,
    private val enabled: Boolean,
    private val onClick: (BffShopItem) -> Unit,
) {
    @Composable
    fun renderItem(scope: e0.b_2, index: Int) {
        // The index must lie within the bounds of items, or the lookup throws.
        val item = items[index]
        val selected = selectedId == item.id
        // Either match turns the toggle on. For example, if another item is selected but
        // equippedFrameItemId equals item.id, this row still shows as on.
        val equipped = selected || profile.equippedFrameItemId == item.id
        SettingsToggleRow(
            item.name,
            equipped,
            enabled,
            remember(onClick, item) { { onClick(item) } },
        ) { ShopItemPreview(profile, item) }
    }
}
