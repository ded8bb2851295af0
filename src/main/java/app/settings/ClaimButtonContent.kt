/*
 * Draws the daily-claim button content in one of three exclusive states: a 20-unit icon when
 * claimed, a claim label showing the berry count when claimable, and otherwise a "Daily claimed"
 * label. `claimed` wins over `claimable`.
 */
package app.settings

import app.compose.IconView
import app.compose.Text
import app.ui.layout.ButtonScope
import app.snapshot.Composer
import app.graphics.Color2
import app.ui.layout.SizeModifiers
import app.ui.layout.Modifier
import app.snapshot.skipping

class ClaimButtonContent(
    private val berries: Int, private val claimed: Boolean, private val claimable: Boolean) : (ButtonScope, Composer, Int) -> Unit {
    override fun invoke(
        scope: ButtonScope, composer: Composer, changed: Int) { if (composer.skipping(changed and 1, (changed and 0x11) != 16)) {
            if (claimed) { composer.startReplaceableGroup(1577396704); IconView(Color2.Unspecified, SizeModifiers.size(Modifier, 20), composer); composer.endReplaceableGroup() } else if (claimable) {
                composer.startReplaceableGroup(1577628491); Text("Claim daily (+$berries Berries)", null, composer)
                composer.endReplaceableGroup() } else { composer.startReplaceableGroup(1577719941); Text("Daily claimed", null, composer); composer.endReplaceableGroup() } } else { composer.skipToGroupEnd() }
    } }
