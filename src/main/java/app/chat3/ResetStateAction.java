/*
 * Resets a group of four states when a() is called. Mode 0 clears them only when the isActive
 * state holds false. Any other mode sets isActive to false, message to an empty string, and title
 * and errorState to false.
 */
package app.chat3;


import androidx.compose.runtime.MutableState;
public final class ResetStateAction implements ok.a_2 {
    public final int mode;
    public final MutableState isActive;
    public final MutableState message;
    public final MutableState title;
    public final MutableState errorState;

    public ResetStateAction(MutableState isActive, MutableState message,
                            MutableState title, MutableState errorState, int mode) {
        this.mode = mode;
        this.isActive = isActive;
        this.message = message;
        this.title = title;
        this.errorState = errorState;
    }

    @Override
    public final Object a() {
        switch (this.mode) {
            case 0:
                // isActive must hold a Boolean; the cast fails on null. When it is true, mode 0
                // changes nothing.
                if (!(Boolean) this.isActive.getValue()) {
                    this.message.setValue(null);
                    this.title.setValue("");
                    this.errorState.setValue(null);
                }
                break;
            default:
                // Any mode other than 0 runs this branch, e.g. 1 or -1.
                Boolean off = Boolean.FALSE;
                this.isActive.setValue(off);
                this.message.setValue("");
                this.title.setValue(off);
                this.errorState.setValue(off);
                break;
        }
        return yj.b0_2.a;
    }
}
