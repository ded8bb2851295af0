/*
 * Process checks for the application shell: isMainProcess looks up this process's name among the
 * running app processes, and isRemote builds on it to flag secondary processes by name.
 */
package com.mivivio

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import com.yausername.youtubedl_android.StringFog

// True only for a non-main process (API 28+) whose name contains the remote marker
internal fun isRemote(context: Context): Boolean {
    if (!isMainProcess(context)) {
        // Application.getProcessName needs API 28, so older devices fall through to false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val processName = Application.getProcessName()!!
            return processName.contains(StringFog.decrypt(byteArrayOf(), byteArrayOf()))
        }
    }
    return false
}

fun isMainProcess(context: Context): Boolean {
    val pid = android.os.Process.myPid()
    var processName: String? = ""
    val manager = context.getSystemService(ActivityManager::class.java) as ActivityManager
    // If no entry matches this pid, processName stays empty and the comparison below yields false.
    for (process in manager.runningAppProcesses) {
        if (process.pid == pid) {
            processName = process.processName
            break
        }
    }
    return processName == context.packageName
}
