/*
 * No-argument action that writes one fixed kind of value into a single MutableState, chosen by
 * mode. Modes 0 to 4, 10 and 11 set a constant Boolean, and modes 8, 9, 12 and 13 invert a
 * Boolean. Modes 5 to 7 pass the current String and a marker to CommentFormatting.insertMarker and
 * store the result. Mode 14 onward sets a SettingsPage or null.
 */
package app.chat3;

import androidx.compose.runtime.MutableState;
import app.comments.CommentFormatting;
import app.comments.SettingsPage;

public final class StateSetterAction implements ok.a_2 {
    public final int mode;
    /**
     * For modes 9, 12 and 13 the value must be a non-null Boolean, and for modes 5 to 7 a String.
     * Mode 8 reads it only through CommentFormatting.readFlag, and the other modes only write it.
     */
    public final MutableState state;

    public StateSetterAction(MutableState state, int mode) {
        this.mode = mode;
        this.state = state;
    }

    @Override
    public final Object a() {
        switch (this.mode) {
            case 0:
                this.state.setValue(Boolean.FALSE);
                break;
            case 1:
                this.state.setValue(Boolean.TRUE);
                break;
            case 2:
                this.state.setValue(Boolean.TRUE);
                break;
            case 3:
                this.state.setValue(Boolean.FALSE);
                break;
            case 4:
                this.state.setValue(Boolean.TRUE);
                break;
            case 5:
                // The markers are "**" for mode 5, "_" for mode 6 and "||" for mode 7. A
                // non-String value throws ClassCastException before insertMarker runs.
                this.state.setValue(CommentFormatting.insertMarker((String) this.state.getValue(), "**"));
                break;
            case 6:
                this.state.setValue(CommentFormatting.insertMarker((String) this.state.getValue(), "_"));
                break;
            case 7:
                this.state.setValue(CommentFormatting.insertMarker((String) this.state.getValue(), "||"));
                break;
            case 8:
                // Unlike modes 9, 12 and 13, the current value is read through
                // CommentFormatting.readFlag rather than a direct cast, and its negation is
                // stored.
                this.state.setValue(Boolean.valueOf(!CommentFormatting.readFlag(this.state)));
                break;
            case 9:
                MutableState stateFlow2 = this.state;
                // Flips the stored Boolean, so true becomes false. A null value throws
                // NullPointerException on unboxing, and a non-Boolean throws ClassCastException.
                stateFlow2.setValue(Boolean.valueOf(!((Boolean) stateFlow2.getValue()).booleanValue()));
                break;
            case 10:
                this.state.setValue(Boolean.TRUE);
                break;
            case 11:
                this.state.setValue(Boolean.FALSE);
                break;
            case 12:
                MutableState stateFlow3 = this.state;
                stateFlow3.setValue(Boolean.valueOf(!((Boolean) stateFlow3.getValue()).booleanValue()));
                break;
            case 13:
                MutableState stateFlow4 = this.state;
                stateFlow4.setValue(Boolean.valueOf(!((Boolean) stateFlow4.getValue()).booleanValue()));
                break;
            case 14:
                this.state.setValue(SettingsPage.SERVER);
                break;
            case 15:
                this.state.setValue(SettingsPage.MAIN);
                break;
            case 16:
                this.state.setValue(SettingsPage.MAIN);
                break;
            case 17:
                this.state.setValue(SettingsPage.MAIN);
                break;
            case 18:
                this.state.setValue(SettingsPage.MAIN);
                break;
            case 19:
                this.state.setValue(SettingsPage.MAIN);
                break;
            case 20:
                this.state.setValue(SettingsPage.QUALITY);
                break;
            case 21:
                this.state.setValue(SettingsPage.MAIN);
                break;
            case 22:
                this.state.setValue(SettingsPage.MAIN);
                break;
            case 23:
                this.state.setValue(SettingsPage.MAIN);
                break;
            case 24:
                // Mode 24 is the only branch that stores null.
                this.state.setValue(null);
                break;
            case 25:
                this.state.setValue(SettingsPage.SHADERS);
                break;
            case 26:
                this.state.setValue(SettingsPage.COLOR_PRESETS);
                break;
            case 27:
                this.state.setValue(SettingsPage.VISUAL);
                break;
            case 28:
                this.state.setValue(SettingsPage.ADVANCED);
                break;
            default:
                // Any mode not listed, such as 29 or -1, sets SettingsPage.AUTOPLAY.
                this.state.setValue(SettingsPage.AUTOPLAY);
                break;
        }
        return yj.b0_2.a;
    }
}
