package app.chat

import android.util.Log
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging

/** Push-token lookup for the notification registration. */
object NotificationHelper {
    /**
     * The FCM token, as SessionLambda's token lookup takes it: FirebaseMessaging's token task, awaited (so never on the
     * main thread); null when there is none or the lookup fails. The log says only whether a token was found.
     */
    @JvmStatic
    fun getFcmToken(): String? = try {
        val token = Tasks.await(FirebaseMessaging.getInstance().getToken())
        Log.d("AnisurgeFCM", "FCM token lookup completed: " + if (!token.isNullOrBlank()) "available" else "empty")
        token
    } catch (e: Throwable) {
        Log.w("AnisurgeFCM", "Failed to obtain FCM token", e)
        null
    }
}
