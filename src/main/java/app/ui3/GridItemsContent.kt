package app.ui3

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambdaInstance
import com.gallavex.belvirel.data.models.Sticker

/**
 * The sticker panel's grid (StickerPanelContent): one StickerRowContent cell per sticker of the picked tier. The seven
 * values go to the cell in the order the panel passes them, which is what the cell does with them: the premium flag
 * unlocks "pro" cells, a tap on an owned cell calls [onStickerClick], the panel's loading flag ([isLoading]) and the
 * running purchase's id ([purchasingId]) turn Buy off, [balance] is weighed against the price, and Buy calls [onBuy].
 */
class GridItemsContent(
    private val stickers: List<Sticker>,
    private val isPro: Boolean,
    private val onStickerClick: (Sticker) -> Unit,
    private val isLoading: Boolean,
    private val purchasingId: String?,
    private val balance: Int,
    private val onBuy: (Sticker) -> Unit,
) : (LazyGridScope) -> Unit {
    override fun invoke(scope: LazyGridScope) {
        val cell = composableLambdaInstance(-1752583537, true, StickerRowContent(stickers, isPro, onStickerClick, isLoading, purchasingId, balance, onBuy))
        scope.items(stickers.size) { index -> cell.invoke(this, index, currentComposer, 0) }
    }
}
