/*
 * Moves one layout row by one place and saves the result, as a no-argument callback. A variant of
 * 0 calls LayoutConfig.moveUp, and any other value calls moveDown; both use the row's id. The new
 * config goes into the shared MutableState first and is then read back for
 * SettingsViewModel.saveLayout.
 */
package app.settings2;

import androidx.compose.runtime.MutableState;
import com.gallavex.belvirel.data.models.LayoutConfig;
import com.gallavex.belvirel.data.models.LayoutRow;


import app.settings.SettingsViewModel;

import yj.b0_2;

public final class RowMoveAction
implements ok.a_2 {
    /** 0 moves the row up, any other value moves it down. */
    public final int variant;
    public final MutableState $configState;
    public final LayoutRow $row;
    public final SettingsViewModel $presenter;

    public RowMoveAction(LayoutRow row, SettingsViewModel presenter, MutableState configState, int variant) {
        this.variant = variant;
        this.$row = row;
        this.$presenter = presenter;
        this.$configState = configState;
    }

    @Override
    public final Object a() {
        switch (this.variant) {
            case 0:
                // The state is set before saving because saveLayout reads configState.getValue()
                // again. If these steps were swapped, the layout from before the move would be
                // saved.
                this.$configState.setValue(((LayoutConfig)this.$configState.getValue()).moveUp(this.$row.getId()));
                this.$presenter.saveLayout((LayoutConfig)this.$configState.getValue());
                break;
            default:
                this.$configState.setValue(((LayoutConfig)this.$configState.getValue()).moveDown(this.$row.getId()));
                this.$presenter.saveLayout((LayoutConfig)this.$configState.getValue());
                break;
        }
        return b0_2.a;
    }
}
