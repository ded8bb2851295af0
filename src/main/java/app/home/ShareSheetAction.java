/*
 * Hands onAction one value on each invocation: a fresh ActionTask built from the three
 * MutableState holders and the SettingsViewModel when enabled was true at construction, or null
 * otherwise. It then returns yj.b0_2.a.
 */
package app.home;

import androidx.compose.runtime.MutableState;
import app.animelist.ActionTask;
import app.settings.SettingsViewModel;

public final class ShareSheetAction implements ok.a_2 {
    public final kotlin.jvm.functions.Function1 $onAction;
    public final boolean $enabled;
    public final SettingsViewModel $content;
    public final MutableState $activeTab$delegate;
    public final MutableState $showActionSheet$delegate;
    public final MutableState $isLayoutEditing$delegate;

    public ShareSheetAction(kotlin.jvm.functions.Function1 onAction, boolean enabled, SettingsViewModel content, MutableState showActionSheet, MutableState activeTab, MutableState isLayoutEditing) {
        this.$onAction = onAction;
        this.$enabled = enabled;
        this.$content = content;
        this.$showActionSheet$delegate = showActionSheet;
        this.$activeTab$delegate = activeTab;
        this.$isLayoutEditing$delegate = isLayoutEditing;
    }

    @Override
    public final Object a() {
        // ActionTask receives showActionSheet, activeTab, isLayoutEditing and content in that
        // order, which differs from the constructor's order. A new task is created on every call.
        ActionTask whenEnabled = this.$enabled ? new ActionTask(4, this.$showActionSheet$delegate, this.$activeTab$delegate, this.$isLayoutEditing$delegate, this.$content) : null;
        this.$onAction.invoke(whenEnabled);
        return yj.b0_2.a;
    }
}
