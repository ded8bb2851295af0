package com.mivivio.utils

import android.content.Context
import android.content.SharedPreferences
import com.yausername.youtubedl_android.StringFog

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
val Context.ccSp: SharedPreferences
    get() = getSharedPreferences(StringFog.decrypt(byteArrayOf(), byteArrayOf()), Context.MODE_PRIVATE)
val Context.appSp: SharedPreferences
    get() = getSharedPreferences(StringFog.decrypt(byteArrayOf(), byteArrayOf()), Context.MODE_PRIVATE)
