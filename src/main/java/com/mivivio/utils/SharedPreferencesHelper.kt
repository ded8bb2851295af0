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
        sharedPreferences.edit {
            putBoolean(key, value)
        }
    }

    // 获取Boolean类型数据
    fun getBool(key: String): Boolean {
        return sharedPreferences.getBoolean(key, false)
    }
}
