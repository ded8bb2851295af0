/*
 * Builds a small JSON report about the app and device and hands it, with a token derived from the
 * same data, to TraceRequestTask, which sends it on a background thread. The identifier in the
 * report lives in private SharedPreferences; getUUId creates it from a random UUID the first time
 * and writes it back on every lookup. uploadActive keeps lastCallTime in this singleton, so calls
 * less than a second apart from any caller are dropped. Every failure is logged and swallowed, so
 * callers never see an exception.
 */
package com.mivivio.utils

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.util.Log
import com.yausername.youtubedl_android.StringFog
import org.json.JSONObject
import java.security.MessageDigest
import java.util.UUID

object TraceRequest {
    private val SAVE_NAME = StringFog.decrypt(byteArrayOf(), byteArrayOf())
    private val KEY_UUID = StringFog.decrypt(byteArrayOf(), byteArrayOf())
    private val SECRET_KEY = StringFog.decrypt(byteArrayOf(), byteArrayOf())

    private var lastCallTime: Long = 0

    @JvmStatic
    fun uploadActive(context: Context) {
        val currentTime = System.currentTimeMillis()
        // Ignore calls made less than a second after the previous one
        if (currentTime - lastCallTime < 1000) return
        // Stored before any work is done, so a failed attempt also blocks retries for a second.
        // Calls at 5000 and 5800 ms send once; a call at 6000 ms passes, because 1000 is not less
        // than 1000.
        lastCallTime = currentTime
        try {
            val jSONObject = JSONObject()
            val uuId = getUUId(context)
            val packageName = context.packageName
            val resString = ResMgr.getString(StringFog.decrypt(byteArrayOf(), byteArrayOf()))
            val systemVer: String = Build.VERSION.RELEASE ?: StringFog.decrypt(byteArrayOf(), byteArrayOf())
            val brand: String = Build.BRAND ?: StringFog.decrypt(byteArrayOf(), byteArrayOf())
            val model: String = Build.MODEL ?: StringFog.decrypt(byteArrayOf(), byteArrayOf())
            val cpuAbi: String = Build.CPU_ABI ?: StringFog.decrypt(byteArrayOf(), byteArrayOf())
            val apkName = resString
            var versionCode: Int
            try {
                val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
                @Suppress("DEPRECATION")
                versionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    packageInfo.longVersionCode.toInt()
                } else {
                    packageInfo.versionCode
                }
            } catch (e: Exception) {
                Log.e(StringFog.decrypt(byteArrayOf(), byteArrayOf()), StringFog.decrypt(byteArrayOf(), byteArrayOf()), e)
                // -1 keeps the field in the report when the package lookup fails.
                versionCode = -1
            }
            jSONObject.put(StringFog.decrypt(byteArrayOf(), byteArrayOf()), uuId)
            jSONObject.put(StringFog.decrypt(byteArrayOf(), byteArrayOf()), packageName)
            jSONObject.put(StringFog.decrypt(byteArrayOf(), byteArrayOf()), apkName)
            jSONObject.put(StringFog.decrypt(byteArrayOf(), byteArrayOf()), versionCode)
            jSONObject.put(StringFog.decrypt(byteArrayOf(), byteArrayOf()), systemVer)
            jSONObject.put(StringFog.decrypt(byteArrayOf(), byteArrayOf()), brand)
            jSONObject.put(StringFog.decrypt(byteArrayOf(), byteArrayOf()), model)
            jSONObject.put(StringFog.decrypt(byteArrayOf(), byteArrayOf()), cpuAbi)
            // The starting value stays if the lookup throws; versionName itself may be null.
            var ver: String? = StringFog.decrypt(byteArrayOf(), byteArrayOf())
            try {
                val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
                ver = packageInfo.versionName
            } catch (e2: Exception) {
                Log.e(StringFog.decrypt(byteArrayOf(), byteArrayOf()), StringFog.decrypt(byteArrayOf(), byteArrayOf()), e2)
            }
            jSONObject.put(StringFog.decrypt(byteArrayOf(), byteArrayOf()), ver)
            val jSONObject2 = jSONObject.toString()
            // Built from the same uuId and packageName that go into the body, so both describe one
            // install.
            val generateBearerToken: String = generateBearerToken(uuId, packageName)
            // An empty vararg array is passed because the task takes no parameters; execute
            // returns at once and the request runs off the calling thread.
            TraceRequestTask(jSONObject2, generateBearerToken).execute(*arrayOfNulls<Void>(0))
        } catch (e3: Exception) {
            Log.e(StringFog.decrypt(byteArrayOf(), byteArrayOf()), StringFog.decrypt(byteArrayOf(), byteArrayOf()), e3)
        }
    }

    @JvmStatic
    fun getDeviceId(context: Context): String = getUUId(context)

    private fun getUUId(context: Context): String {
        // A missing preference comes back as null and is turned into an empty string, so one
        // emptiness check covers both cases.
        var uuId = loadData(context) ?: ""

        if (uuId.isEmpty()) {
            // The pattern is applied to the standard UUID text, and the result becomes the stored
            // identifier.
            uuId = Regex(StringFog.decrypt(byteArrayOf(), byteArrayOf())).replace(UUID.randomUUID().toString(), "")
        }
        // Written on every call, even when the value was just loaded; apply saves asynchronously
        // and does not report failure.
        saveData(context, uuId)
        return uuId
    }


    private fun loadData(context: Context): String? {
        return context.getSharedPreferences(SAVE_NAME, Context.MODE_PRIVATE).getString(KEY_UUID, null)
    }

    private fun saveData(context: Context, value: String) {
        val editor: SharedPreferences.Editor = context.getSharedPreferences(SAVE_NAME, Context.MODE_PRIVATE).edit()
        editor.putString(KEY_UUID, value)
        editor.apply()
    }

    private fun generateBearerToken(uid: String, packageName: String): String {
        // The order of the three parts sets the hash, so whatever checks the token must join them
        // in this same order.
        val str = uid + packageName + SECRET_KEY
        Log.d(StringFog.decrypt(byteArrayOf(), byteArrayOf()), StringFog.decrypt(byteArrayOf(), byteArrayOf()))
        // The token is a fixed prefix followed by the digest text.
        return StringFog.decrypt(byteArrayOf(), byteArrayOf()) + md5(str)
    }

    private fun md5(value: String): String {
        val digest = MessageDigest.getInstance(StringFog.decrypt(byteArrayOf(), byteArrayOf())).digest(value.toByteArray())
        // Each signed byte of the digest is formatted separately and the pieces are joined with no
        // separator.
        return digest.joinToString("") { b ->
            String.format(StringFog.decrypt(byteArrayOf(), byteArrayOf()), b)
        }
    }

}
