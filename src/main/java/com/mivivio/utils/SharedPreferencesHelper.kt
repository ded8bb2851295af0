/*
 * Wraps one private preference file for boolean reads and writes, declares key-name strings,
 * shares a lazily created helper built on the app context, and adds two Context properties that
 * open other private files; all file and key names come from StringFog.decrypt.
 */
package com.mivivio.utils

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.yausername.youtubedl_android.StringFog

class SharedPreferencesHelper(context: Context) {
    private val sharedPreferences: SharedPreferences =
        context.getSharedPreferences(StringFog.decrypt(byteArrayOf(), byteArrayOf()), Context.MODE_PRIVATE)

    // 存储Boolean类型数据
    fun putBool(key: String, value: Boolean) {
        // The androidx edit block applies the change asynchronously by default.
        sharedPreferences.edit {
            putBoolean(key, value)
        }
    }

    // 获取Boolean类型数据
    fun getBool(key: String): Boolean {
        // A missing key reads as false.
        return sharedPreferences.getBoolean(key, false)
    }
}

@JvmField
val CC_NEW_MUSIC_DOWNLOADED: String = StringFog.decrypt(byteArrayOf(), byteArrayOf())
@JvmField
val SETTINGS_LOCAL_FILES_LIBRARY_ENABLED: String = StringFog.decrypt(byteArrayOf(), byteArrayOf())
@JvmField
val CC_UPDATE_SHOW_TIMESTAMP: String = StringFog.decrypt(byteArrayOf(), byteArrayOf())
@JvmField
val CC_UPDATE_SHOW_COUNT: String = StringFog.decrypt(byteArrayOf(), byteArrayOf())
@JvmField
val CC_NOTICE_MESSAGE_SHOW_TIMESTAMP: String = StringFog.decrypt(byteArrayOf(), byteArrayOf())
@JvmField
val CC_NOTICE_MESSAGE_SHOW_COUNT: String = StringFog.decrypt(byteArrayOf(), byteArrayOf())

/**
 * 将shared preferences的获取放到懒加载模式
 */
val spHelper: SharedPreferencesHelper by lazy { SharedPreferencesHelper(AppUtil.getAppContext()) }
/**
 * Evaluated on each access; Android returns the same cached instance for a given file name.
 */
val Context.ccSp: SharedPreferences
    get() = getSharedPreferences(StringFog.decrypt(byteArrayOf(), byteArrayOf()), Context.MODE_PRIVATE)
val Context.appSp: SharedPreferences
    get() = getSharedPreferences(StringFog.decrypt(byteArrayOf(), byteArrayOf()), Context.MODE_PRIVATE)
