/*
 * Click callback that passes its captured sticker to onSelect and returns Unit.
 */
package app.ui3;

import app.functions.Callback;
import app.functions.Function12;
import app.unit.Unit2;

import com.gallavex.belvirel.data.models.Sticker;

public final class StickerClickAction implements Callback {
    public final int kind;
    public final kotlin.jvm.functions.Function1 onSelect;
    public final Sticker sticker;

    public StickerClickAction(kotlin.jvm.functions.Function1 onSelect, Sticker sticker, int kind) {
        this.kind = kind;
        this.onSelect = onSelect;
        this.sticker = sticker;
    }

    @Override
    public final Object invoke() {
        // Every kind value leads to the same call, so kind does not change what happens.
        switch (kind) {
            case 0: {
                onSelect.invoke(sticker);
                return Unit2.INSTANCE;
            }
            default: {
                onSelect.invoke(sticker);
                return Unit2.INSTANCE;
            }
        }
    }
}
