package app.ui3

import app.compose.t8_2
import com.gallavex.belvirel.data.models.Sticker
import g1.U
import g1.X

/** The coin-buy button's label in a sticker cell: "Buy" while the balance covers the price, else the Berries still missing. */
class StickerButtonLabel(
    @JvmField val errorMessage: String?,
    @JvmField val sticker: Sticker,
    @JvmField val balance: Int,
) : kotlin.jvm.functions.Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as g1.s_2
        val changed = p3 as Int
        if (composer.U(changed and 1, changed and 17 != 16)) {
            val missing = sticker.priceCoins - balance
            t8_2.b(if (missing > 0) "Need $missing more" else "Buy", null, 0L, oc.a_2.H(10), j3.v_2.z, null, 0L, null, null,
                0L, 0, false, 0, 0, null, composer, 0, 0, 131030)
        } else {
            composer.X()
        }
        return Unit
    }
}
