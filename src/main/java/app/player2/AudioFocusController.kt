/*
 * Holds the audio manager, focus request, callback and listener references for audio focus; each
 * is nullable and starts null.
 */
package app.player2

import android.content.Context
import android.media.AudioFocusRequest
import android.media.AudioManager
import app.media.FocusListener

internal class AudioFocusController(context: Context) {
    val context: Context = context
    var audioManager: AudioManager? = null
    var focusRequest: AudioFocusRequest? = null
    var focusCallback: FontWeightSpec? = null
    var focusListener: FocusListener? = null
}
