package app.ui3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.gallavex.belvirel.data.models.StickerMessage

/** A sticker's art as a tile of [size] dp (StickerTile), with the composer handed in (the sticker grid's cells). */
object StickerBubble {
    @JvmStatic
    fun Content(sticker: StickerMessage, modifier: Modifier?, size: Int, animate: Boolean, composer: Composer, changed: Int, default: Int) {
        val body: @Composable () -> Unit = {
            StickerTile(sticker, modifier ?: Modifier, size.dp, if (default and 8 != 0) true else animate)
        }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, changed and 1)
    }
}
