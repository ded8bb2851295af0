/*
 * Stores the arguments of one of four composables and replays them with the composer when invoked.
 * Each constructor fixes mode from 0 to 3 and puts its arguments into the shared fields subject,
 * detail and extra. The type held by these fields depends on the constructor. invoke switches on
 * mode and casts each field back to the type its constructor stored, so a constructor and its
 * invoke branch must change together. Modes 0, 2 and 3 force bit 0 of the stored changedBits on
 * before updateChangedFlags. Mode 1 instead uses the constant 1.
 */
package app.home;

import androidx.compose.runtime.Composer;

import functions.Callback;
import functions.Function12;
import functions.Function3;
import androidx.compose.ui.graphics.vector.*;
import androidx.compose.foundation.layout.RowScope;
import lazy.LazyColumnKt;
import lazy.ListArrangement;
import misc.Unit2;
import androidx.compose.ui.Modifier;
import app.ui.compose2.ItemRenderer;
import app.settings.StoreComponents;
import app.snapshot.ComposerOps;
import com.gallavex.belvirel.data.models.BffShopItem;

import kotlin.jvm.functions.Function2;

// Multi-dispatch thin wrapper lambda -- unified calling convention for 4 composable functions.
// invoke(composer, changed) forwards the captured parameters to the target based on mode.
public final class ScreenDispatchLambda implements Function2 {
    /**
     * Holds RowScope in mode 0, BffShopItem in mode 1, the Modifier in mode 2 and ListArrangement
     * in mode 3.
     */
    public final Object subject;
    public final int mode;
    /**
     * Holds ImageVector in modes 0 and 2, the String label in mode 1 and the Function3 content in
     * mode 3.
     */
    public final Object detail;
    /**
     * Holds the Modifier in modes 0, 1 and 3, and the onChange Function1 in mode 2.
     */
    public final Object extra;
    public final String text;
    public final boolean flag;
    public final kotlin.jvm.functions.Function0 action;
    /**
     * In modes 0, 2 and 3 this is used as composer flags. In mode 1 it is passed to ShopItemCard
     * as an ordinary fourth argument.
     */
    public final int changedBits;

    public ScreenDispatchLambda(androidx.compose.foundation.layout.RowScope scope, androidx.compose.ui.graphics.vector.ImageVector image, String text, boolean flag, Modifier modifier, kotlin.jvm.functions.Function0 action, int changedBits) {
        this.mode = 0;  // dispatches to HomeScreenKt.ActionButton
        this.subject = scope;
        this.detail = image;
        this.text = text;
        this.flag = flag;
        this.extra = modifier;
        this.action = action;
        this.changedBits = changedBits;
    }

    /**
     * Of the two trailing ints, only the first is stored, into changedBits, which ShopItemCard
     * receives as a data argument.
     */
    public ScreenDispatchLambda(BffShopItem item, String text, String label, int changedBits, boolean flag, kotlin.jvm.functions.Function0 action, Modifier modifier, int changedFlags) {
        this.mode = 1;  // dispatches to StoreComponents.ShopItemCard
        this.subject = item;  // BffShopItem data
        this.text = text;
        this.detail = label;  // String
        this.changedBits = changedBits;
        this.flag = flag;
        this.action = action;
        this.extra = modifier;
    }

    /**
     * Here the Modifier goes into subject and the onChange Function1 into extra, the reverse of
     * the other constructors' use of those fields.
     */
    public ScreenDispatchLambda(String text, androidx.compose.ui.graphics.vector.ImageVector image, boolean flag, androidx.compose.ui.Modifier config, kotlin.jvm.functions.Function1 onChange, kotlin.jvm.functions.Function0 action, int changedBits) {
        this.mode = 2;  // dispatches to ItemRenderer.render
        this.text = text;
        this.flag = flag;
        this.subject = config;
        this.extra = onChange;
        this.action = action;
        this.changedBits = changedBits;
        this.detail = image;
    }

    public ScreenDispatchLambda(String text, boolean flag, ListArrangement arrangement, Modifier modifier, kotlin.jvm.functions.Function3 content, kotlin.jvm.functions.Function0 action, int changedBits) {
        this.mode = 3;  // dispatches to LazyColumnKt.LazyColumn
        this.text = text;
        this.flag = flag;
        this.subject = arrangement;
        this.extra = modifier;
        this.detail = content;
        this.action = action;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Any mode other than 0, 1 or 2 reaches the default branch, which the fourth constructor
        // relies on for mode 3.
        switch(this.mode) {
            case 0: {
                Composer composer0 = (Composer)composerArg;
                ((Integer)changedArg).intValue();
                // Example: stored changedBits 6 becomes 6 | 1 = 7 before updateChangedFlags, so
                // bit 0 is always set.
                int changedBits = ComposerOps.updateChangedFlags(this.changedBits | 1);
                HomeScreenKt.ActionButton(((androidx.compose.foundation.layout.RowScope)this.subject), ((androidx.compose.ui.graphics.vector.ImageVector)this.detail), this.text, this.flag, ((Modifier)this.extra), this.action, composer0, changedBits);
                return Unit2.INSTANCE;
            }
            case 1: {
                Composer composer1 = (Composer)composerArg;
                ((Integer)changedArg).intValue();
                // Mode 1 builds composer flags from 1 alone, because its changedBits field already
                // went to ShopItemCard as data.
                int changedBits = ComposerOps.updateChangedFlags(1);
                StoreComponents.ShopItemCard(((BffShopItem)this.subject), this.text, ((String)this.detail), this.changedBits, this.flag, this.action, ((Modifier)this.extra), composer1, changedBits);
                return Unit2.INSTANCE;
            }
            case 2: {
                Composer composer2 = (Composer)composerArg;
                ((Integer)changedArg).intValue();
                int changedBits = ComposerOps.updateChangedFlags(this.changedBits | 1);
                ItemRenderer.render(this.text, ((androidx.compose.ui.graphics.vector.ImageVector)this.detail), this.flag, ((androidx.compose.ui.Modifier)this.subject), ((kotlin.jvm.functions.Function1)this.extra), this.action, composer2, changedBits);
                return Unit2.INSTANCE;
            }
            default: {
                Composer composer3 = (Composer)composerArg;
                ((Integer)changedArg).intValue();
                int changedBits = ComposerOps.updateChangedFlags(this.changedBits | 1);
                LazyColumnKt.LazyColumn(this.text, this.flag, ((ListArrangement)this.subject), ((Modifier)this.extra), ((kotlin.jvm.functions.Function3)this.detail), this.action, composer3, changedBits);
                return Unit2.INSTANCE;
            }
        }
    }
}
