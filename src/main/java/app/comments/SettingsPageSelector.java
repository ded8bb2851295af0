/*
 * Runs a no-argument callback whose integer code decides what is written into one shared
 * MutableState. Codes 0 to 17 store a SettingsPage value, and code 18 stores null. Codes 19 to 28
 * write booleans or a string, partly by flipping the current value, and any other code writes
 * false. The caller must pair each code with a state holder of the matching value type, since the
 * same holder is written with different types.
 */
package app.comments;

import androidx.compose.runtime.MutableState;
import app.functions.Callback;
import kotlin.Unit;

public final class SettingsPageSelector implements Callback {
    /**
     * Selector code rather than a page, fixed at construction.
     */
    public final int page;
    public final MutableState pageState;

    /**
     * The state holder comes first and the selector code second.
     */
    public SettingsPageSelector(MutableState state, int controls) {
        this.page = controls;
        this.pageState = state;
    }

    @Override
    public final Object call() {
        switch (this.page) {
            case 0:
                // Several codes lead to the same page: 0, 1, 2, 4 and 14 all select ENHANCEMENTS,
                // and 12, 13, 15, 16 and 17 all select UTILITIES.
                this.pageState.setValue(SettingsPage.ENHANCEMENTS);
                break;
            case 1:
                this.pageState.setValue(SettingsPage.ENHANCEMENTS);
                break;
            case 2:
                this.pageState.setValue(SettingsPage.ENHANCEMENTS);
                break;
            case 3:
                this.pageState.setValue(SettingsPage.SUBTITLES);
                break;
            case 4:
                this.pageState.setValue(SettingsPage.ENHANCEMENTS);
                break;
            case 5:
                this.pageState.setValue(SettingsPage.SPEED);
                break;
            case 6:
                this.pageState.setValue(SettingsPage.MAIN);
                break;
            case 7:
                this.pageState.setValue(SettingsPage.AV_SYNC);
                break;
            case 8:
                this.pageState.setValue(SettingsPage.SUBTITLE_STYLE);
                break;
            case 9:
                this.pageState.setValue(SettingsPage.SEEK_DURATION);
                break;
            case 10:
                this.pageState.setValue(SettingsPage.SLEEP_TIMER);
                break;
            case 11:
                this.pageState.setValue(SettingsPage.SCALE);
                break;
            case 12:
                this.pageState.setValue(SettingsPage.UTILITIES);
                break;
            case 13:
                this.pageState.setValue(SettingsPage.UTILITIES);
                break;
            case 14:
                this.pageState.setValue(SettingsPage.ENHANCEMENTS);
                break;
            case 15:
                this.pageState.setValue(SettingsPage.UTILITIES);
                break;
            case 16:
                this.pageState.setValue(SettingsPage.UTILITIES);
                break;
            case 17:
                this.pageState.setValue(SettingsPage.UTILITIES);
                break;
            case 18:
                // Clears the holder to null, which a later flip by codes 24, 27 or 28 would fail
                // on.
                this.pageState.setValue(null);
                break;
            case 19:
                // Codes 19 to 23 write fixed booleans: 19, 21 and 22 write true, while 20 and 23
                // write false.
                this.pageState.setValue(true);
                break;
            case 20:
                this.pageState.setValue(false);
                break;
            case 21:
                this.pageState.setValue(true);
                break;
            case 22:
                this.pageState.setValue(true);
                break;
            case 23:
                this.pageState.setValue(false);
                break;
            case 24:
                // Flips the stored Boolean, so true becomes false. A null value throws
                // NullPointerException on unboxing, and a non-Boolean throws ClassCastException.
                this.pageState.setValue(!((Boolean)this.pageState.getValue()));
                break;
            case 25:
                // Reads the current value through EpisodeListBar.readBoolean instead of a direct
                // cast before flipping it.
                this.pageState.setValue(!EpisodeListBar.readBoolean(this.pageState));
                break;
            case 26:
                // Stores an empty String, so the holder must accept String values for this code.
                this.pageState.setValue("");
                break;
            case 27:
                this.pageState.setValue(!((Boolean)this.pageState.getValue()));
                break;
            case 28:
                this.pageState.setValue(!((Boolean)this.pageState.getValue()));
                break;
            default:
                // Negative codes and codes above 28 fall here and write false.
                this.pageState.setValue(false);
                break;
        }
        return Unit.INSTANCE;
    }
}
