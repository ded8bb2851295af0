// Join: app.ui.hover.InteractionKt hands on to foundation's InteractionSource.collectIsHoveredAsState (called with an explicit composer).
package app.ui.hover

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.collectIsHoveredAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State

object InteractionKt {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun collectIsHovered(source: InteractionSource, composer: Composer): State<Boolean> {
        val body: @Composable () -> State<Boolean> = { source.collectIsHoveredAsState() }
        return (body as (Composer, Int) -> State<Boolean>)(composer, 0)
    }
}
