/*
 * Limits how often an update prompt and a notice message are shown, using per-key show times and
 * counts stored in ccSp. The check functions compare elapsed time and count against the config,
 * and the record functions increment the count and store the current time. A record call must
 * follow each display so later checks see it.
 */
package com.mivivio.utils

import android.content.Context
import android.util.Log
import com.mivivio.dialog.VersionInfo
import com.yausername.youtubedl_android.StringFog

fun needShowUpdate(context: Context, config: VersionInfo): Boolean {
    val time = context.ccSp.getLong(CC_UPDATE_SHOW_TIMESTAMP + config.latest_code, 0)
    val count = context.ccSp.getInt(CC_UPDATE_SHOW_COUNT + config.latest_code, 0)
    // Passes only when more than interval seconds have passed since the last show and the cap
    // allows it; for example, interval 60 needs over 60000 ms, and a negative limitCount means no
    // cap.
    return (System.currentTimeMillis() - time > config.interval * 1000 && (config.limitCount < 0 || count < config.limitCount))
            .apply { Log.e(StringFog.decrypt(byteArrayOf(), byteArrayOf()), StringFog.decrypt(byteArrayOf(), byteArrayOf()) + this) }
}

fun updateShow(context: Context, targetVersion: Long) {
    Log.e(StringFog.decrypt(byteArrayOf(), byteArrayOf()), StringFog.decrypt(byteArrayOf(), byteArrayOf()))
    // A key never written reads as 0, so the first record stores 1.
    val count = context.ccSp.getInt(CC_UPDATE_SHOW_COUNT + targetVersion, 0) + 1
    val editor = context.ccSp.edit()
    editor.putLong(CC_UPDATE_SHOW_TIMESTAMP + targetVersion, System.currentTimeMillis())
    editor.putInt(CC_UPDATE_SHOW_COUNT + targetVersion, count)
    editor.apply()
}

fun isNoticeMessageShow(context: Context, config: VersionInfo): Boolean {
    // With no messageId there is nothing to key on, so the notice is never shown.
    config.messageId?.let {
        val time = context.ccSp
            .getLong(CC_NOTICE_MESSAGE_SHOW_TIMESTAMP + config.messageId, 0)
        val count = context.ccSp
            .getInt(CC_NOTICE_MESSAGE_SHOW_COUNT + config.messageId, 0)
        return (System.currentTimeMillis() - time > config.interval * 1000 && (config.limitCount < 0 || count < config.limitCount))
    }
    return false
}

fun noticeMessageShowRecord(context: Context, messageId: String) {
    Log.e(StringFog.decrypt(byteArrayOf(), byteArrayOf()), StringFog.decrypt(byteArrayOf(), byteArrayOf()))
    // Uses the same key prefixes as isNoticeMessageShow, so the stored values are the ones it
    // reads.
    val count = context.ccSp.getInt(CC_NOTICE_MESSAGE_SHOW_COUNT + messageId, 0) + 1
    val editor = context.ccSp.edit()
    editor.putLong(CC_NOTICE_MESSAGE_SHOW_TIMESTAMP + messageId, System.currentTimeMillis())
    editor.putInt(CC_NOTICE_MESSAGE_SHOW_COUNT + messageId, count)
    editor.apply()
}
