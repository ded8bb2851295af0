/*
 * Reads the screen brightness as a fraction. It uses the activity window's own brightness override
 * when it is set (not negative). Otherwise it falls back to the system brightness setting divided
 * by 255.
 */
package app.cast;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.provider.Settings;

public final class BrightnessReader {
    public final AudioManager audioManager;
    public final Activity activity;
    public final Context context;

    public BrightnessReader(AudioManager audioManager, Activity activity, Context context) {
        this.audioManager = audioManager;
        this.activity = activity;
        this.context = context;
    }

    public final float getBrightness() {
        Activity activity = this.activity;
        // Without an activity there is no window to read, so the midpoint 0.5 is returned.
        if (activity == null) return 0.5f;
        float brightness = activity.getWindow().getAttributes().screenBrightness;
        if (brightness >= 0) return brightness;
        // no window override: fall back to the system setting
        int systemBrightness;
        try {
            systemBrightness = Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        } catch (Exception e) {
            // If the setting can't be read, 128 is used, which gives 128 / 255 ≈ 0.502.
            systemBrightness = 128;
        }
        // Example: a system value of 255 gives 1.0, and 64 gives about 0.251.
        return systemBrightness / 255.0f;
    }
}
