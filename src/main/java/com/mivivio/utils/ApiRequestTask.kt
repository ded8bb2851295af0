/*
 * Runs one POST on the AsyncTask background thread and delivers the outcome on the main thread
 * through onPostExecute. doInBackground returns the response body, or null with the reason left in
 * errorMessage. onPostExecute uses that null to choose between the two callback methods.
 */
package com.mivivio.utils

import android.os.AsyncTask
import android.util.Log
import com.yausername.youtubedl_android.StringFog
import java.io.BufferedReader
import java.io.DataOutputStream
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL

/**
 * Posts the device/app description to the shell's config host and hands the answer (latest version and notice
 * config) to [callback]. The host is hidden like the other shell hosts.
 */
class ApiRequestTask(private val requestBody: String, private val callback: ApiCallback) :
    AsyncTask<Void?, Void?, String?>() {
    private val urlString = StringFog.decrypt(byteArrayOf(), byteArrayOf())
    /**
     * Set only on failure: it is written on the background thread and read afterwards in
     * onPostExecute.
     */
    private var errorMessage = ""

    override fun doInBackground(vararg params: Void?): String? {
        var urlConnection: HttpURLConnection? = null
        try {
            urlConnection = URL(urlString).openConnection() as HttpURLConnection
            urlConnection.requestMethod = "POST"
            urlConnection.connectTimeout = 30000
            urlConnection.readTimeout = 60000
            urlConnection.setRequestProperty("Content-Type", "application/json")
            urlConnection.doOutput = true
            // Sends the body as UTF-8 bytes, the Kotlin default; closing the stream ends the
            // request body.
            DataOutputStream(urlConnection.outputStream).use { it.write(requestBody.toByteArray()) }
            val responseCode = urlConnection.responseCode
            // Any code other than 200 counts as failure, even another 2xx; a 201, for example,
            // gives "HTTP 201".
            if (responseCode != HttpURLConnection.HTTP_OK) {
                errorMessage = "HTTP $responseCode"
                return null
            }
            return BufferedReader(InputStreamReader(urlConnection.inputStream)).use { it.readText() }
        } catch (e: Exception) {
            // Any exception, such as a malformed URL or a timeout, is logged, and its text becomes
            // the failure message.
            Log.e(ActivityLifecycleManager.TAG, "config request failed", e)
            errorMessage = e.toString()
            return null
        } finally {
            // Runs on every path, so the connection is released after success, after a non-200
            // code and after an exception.
            urlConnection?.disconnect()
        }
    }

    override fun onPostExecute(result: String?) {
        if (result != null) callback.onSuccess(result) else callback.onFailure(errorMessage)
    }
}
