/*
 * Forwards loss of audio focus to the callback as TRUE; focus gains and other changes are ignored.
 */
package app.player2;

import android.media.AudioManager;

public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    public final StateSetterHandler focusCallback;

    public AudioFocusListener(StateSetterHandler focusCallback) {
        this.focusCallback = focusCallback;
    }

    @Override
    public final void onAudioFocusChange(int focusChange) {
        // -1 is AUDIOFOCUS_LOSS and -2 is AUDIOFOCUS_LOSS_TRANSIENT, so a duckable transient loss
        // (-3) does not fire the callback.
        if (focusChange == -2 || focusChange == -1) {
            this.focusCallback.invoke(Boolean.TRUE);
        }
    }
}
