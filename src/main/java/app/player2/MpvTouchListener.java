/*
 * Forwards raw touches on a view to mpv as mouse commands, with coordinates truncated to whole
 * pixels.
 */
package app.player2;

import android.view.MotionEvent;
import android.view.View;

import dev.jdtech.mpv.MPVLib;

public final class MpvTouchListener implements View.OnTouchListener {
    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent event) {
        String string = String.valueOf((int) event.getX());
        String string2 = String.valueOf((int) event.getY());
        int action = event.getAction();
        // Actions 0, 1 and 2 are the MotionEvent down, up and move codes. Move sends only the
        // position, and every event returns true, even those that send nothing.
        if (action == 0) {
            MPVLib.command(new String[]{"mouse", string, string2, "0", "down"});
        } else if (action == 1) {
            MPVLib.command(new String[]{"mouse", string, string2, "0", "up"});
        } else if (action == 2) {
            MPVLib.command(new String[]{"mouse", string, string2});
        }
        return true;
    }
}
