/*
 * Compose content function that renders the player screen by passing its eighteen captured values,
 * plus the Composer, to ActionConstants.playerScreen. The values flow straight through; the only
 * computed input is the change-flag integer.
 */
package app.chat3;

import androidx.compose.runtime.Composer;
import app.player2.PlayerState;

import kotlin.jvm.functions.Function2;

public final class ScreenContent implements Function2 {
    public final androidx.compose.ui.Modifier modifier;
    public final PlayerState request;
    public final String name;
    public final boolean flag;
    public final kotlin.jvm.functions.Function0 onCreate;
    public final kotlin.jvm.functions.Function0 onEdit;
    public final kotlin.jvm.functions.Function0 onDelete;
    public final kotlin.jvm.functions.Function0 onShare;
    public final kotlin.jvm.functions.Function0 onRefresh;
    public final kotlin.jvm.functions.Function0 onToggle;
    public final kotlin.jvm.functions.Function1 onIndexChange;
    public final kotlin.jvm.functions.Function1 onItemChange;
    public final kotlin.jvm.functions.Function1 onValueChange;
    public final kotlin.jvm.functions.Function0 onBack;
    public final boolean isLoading;
    public final boolean showHeader;
    public final boolean showFooter;
    public final boolean showBadge;

    /**
     * The modifier comes last among the constructor's stored parameters but first among the
     * fields, and playerScreen expects it last again, just before the Composer.
     */
    public ScreenContent(PlayerState playerState, String str, boolean z, kotlin.jvm.functions.Function0 callback, kotlin.jvm.functions.Function0 callback2, kotlin.jvm.functions.Function0 callback3, kotlin.jvm.functions.Function0 callback4, kotlin.jvm.functions.Function0 callback5, kotlin.jvm.functions.Function0 callback6, kotlin.jvm.functions.Function1 onIndexChange, kotlin.jvm.functions.Function1 onItemChange, kotlin.jvm.functions.Function1 onValueChange, kotlin.jvm.functions.Function0 callback7, boolean z2, boolean z3, boolean z4, boolean z5, androidx.compose.ui.Modifier modifier, int i) {
        this.request = playerState;
        this.name = str;
        // flag comes from z, which sits before the seven Function0 callbacks. isLoading,
        // showHeader, showFooter and showBadge come from z2 to z5 after them, so the caller's
        // argument order decides which boolean is which.
        this.flag = z;
        this.onCreate = callback;
        this.onEdit = callback2;
        this.onDelete = callback3;
        this.onShare = callback4;
        this.onRefresh = callback5;
        this.onToggle = callback6;
        this.onIndexChange = onIndexChange;
        this.onItemChange = onItemChange;
        this.onValueChange = onValueChange;
        this.onBack = callback7;
        this.isLoading = z2;
        this.showHeader = z3;
        this.showFooter = z4;
        this.showBadge = z5;
        this.modifier = modifier;
    }

    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Computed from the fixed constant 14155825 through g1.t_2.L; the caller's own flags are
        // unboxed above but not passed on.
        int changedFlags = g1.t_2.L(14155825);
        // Seven Function0 and three Function1 callbacks are passed in a fixed order, so a swap
        // among same-typed ones would compile unnoticed.
        ActionConstants.playerScreen(this.request, this.name, this.flag, this.onCreate, this.onEdit, this.onDelete, this.onShare, this.onRefresh, this.onToggle, this.onIndexChange, this.onItemChange, this.onValueChange, this.onBack, this.isLoading, this.showHeader, this.showFooter, this.showBadge, this.modifier, composer, changedFlags);
        return yj.b0_2.a;
    }
}
