package app.chat3;

import androidx.compose.runtime.Composer;
import app.player2.PlayerState;

import kotlin.jvm.functions.Function2;

/**
 * Deferred call to ActionConstants.playerScreen. The modifier comes near the end of the
 * constructor, but it is passed in the position playerScreen expects.
 */
public final class ScreenContent implements Function2 {
    public final androidx.compose.ui.Modifier modifier;
    public final PlayerState request;
    public final String name;
    public final boolean flag;
    public final ok.a_2 onCreate;
    public final ok.a_2 onEdit;
    public final ok.a_2 onDelete;
    public final ok.a_2 onShare;
    public final ok.a_2 onRefresh;
    public final ok.a_2 onToggle;
    public final ok.k onIndexChange;
    public final ok.k onItemChange;
    public final ok.k onValueChange;
    public final ok.a_2 onBack;
    public final boolean isLoading;
    public final boolean showHeader;
    public final boolean showFooter;
    public final boolean showBadge;

    /**
     * The trailing int is not stored.
     */
    public ScreenContent(PlayerState playerState, String str, boolean z, ok.a_2 callback, ok.a_2 callback2, ok.a_2 callback3, ok.a_2 callback4, ok.a_2 callback5, ok.a_2 callback6, ok.k onIndexChange, ok.k onItemChange, ok.k onValueChange, ok.a_2 callback7, boolean z2, boolean z3, boolean z4, boolean z5, androidx.compose.ui.Modifier modifier, int i) {
        this.request = playerState;
        this.name = str;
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
        // The flags are always g1.t_2.L(14155825), whatever the second argument holds.
        int changedFlags = g1.t_2.L(14155825);
        ActionConstants.playerScreen(this.request, this.name, this.flag, this.onCreate, this.onEdit, this.onDelete, this.onShare, this.onRefresh, this.onToggle, this.onIndexChange, this.onItemChange, this.onValueChange, this.onBack, this.isLoading, this.showHeader, this.showFooter, this.showBadge, this.modifier, composer, changedFlags);
        return yj.b0_2.a;
    }
}
