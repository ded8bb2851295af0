// Stand-in for Firebase messaging (its token needs Google Play services and Google's servers, which no machine here has): one token per install, handed out through the real play-services-tasks Task.
package com.google.firebase.messaging

import android.app.ActivityThread
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

/** The push client of the running application: [getToken] answers its registration token, made on first use and kept in its preferences. */
class FirebaseMessaging private constructor() {
    fun getToken(): Task<String> = synchronized(FirebaseMessaging::class.java) {
        val prefs = ActivityThread.currentApplication().getSharedPreferences("firebase_messaging", 0)
        val token = prefs.getString("token", null)
            ?: UUID.randomUUID().toString().also { prefs.edit().putString("token", it).commit() }
        Tasks.forResult(token)
    }

    companion object {
        @JvmStatic
        fun getInstance(): FirebaseMessaging = FirebaseMessaging()
    }
}
