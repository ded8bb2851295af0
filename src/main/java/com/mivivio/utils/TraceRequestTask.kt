/*
 * Sends the JSON text made by TraceRequest as the request body to a fixed URL, passing the token
 * as a request header. doInBackground runs on an AsyncTask worker thread, returns the response
 * body on HTTP 200 and an empty string otherwise, and closes its stream, reader and connection in
 * finally.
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

class TraceRequestTask(private val deviceInfo: String, private val token: String) : AsyncTask<Void?, Void?, String>() {
    private val urlString = StringFog.decrypt(byteArrayOf(), byteArrayOf())
    private val TAG = StringFog.decrypt(byteArrayOf(), byteArrayOf())

    override fun doInBackground(vararg params: Void?): String {
        var outStream: DataOutputStream? = null
        var reader: BufferedReader? = null
        var urlConnection: HttpURLConnection? = null
        try {
            // The cast assumes the URL uses an HTTP or HTTPS scheme.
            urlConnection = (URL(urlString).openConnection() as HttpURLConnection)
            urlConnection.setRequestMethod(StringFog.decrypt(byteArrayOf(), byteArrayOf()))
            // Waits up to 30 seconds to connect and 60 seconds per read, so the worker thread can
            // block for about that long.
            urlConnection.setConnectTimeout(30000)
            urlConnection.setReadTimeout(60000)
            urlConnection.setRequestProperty(StringFog.decrypt(byteArrayOf(), byteArrayOf()), StringFog.decrypt(byteArrayOf(), byteArrayOf()))
            urlConnection.setRequestProperty(StringFog.decrypt(byteArrayOf(), byteArrayOf()), token)
            // Required before outputStream can be used to write a request body.
            urlConnection.setDoOutput(true)
            Log.e(TAG, StringFog.decrypt(byteArrayOf(), byteArrayOf()) + this.deviceInfo)
            outStream = DataOutputStream(urlConnection.outputStream)
            // writeBytes keeps only the low eight bits of each char, so the body goes out as one
            // byte per character.
            outStream.writeBytes(this.deviceInfo)
            outStream.flush()
            outStream.close()
            // Reading the response code completes the request after the body stream has been
            // closed.
            val responseCode: Int = urlConnection.getResponseCode()
            Log.e(TAG, StringFog.decrypt(byteArrayOf(), byteArrayOf()) + responseCode)
            if (responseCode == HttpURLConnection.HTTP_OK) {
                reader = BufferedReader(InputStreamReader(urlConnection.getInputStream()))
                val sb = StringBuilder()
                while (true) {
                    // readLine strips line endings, so a multi-line body comes back joined into
                    // one line.
                    val line = reader.readLine() ?: break
                    sb.append(line)
                }
                val response = sb.toString()
                Log.e(TAG, StringFog.decrypt(byteArrayOf(), byteArrayOf()) + response)
                return response
            } else {
                Log.e(TAG, StringFog.decrypt(byteArrayOf(), byteArrayOf()) + responseCode)
                // A non-200 status gives the same empty result as an exception, so the two cannot
                // be told apart from the return value.
                return ""
            }
        } catch (e: Exception) {
            Log.e(TAG, StringFog.decrypt(byteArrayOf(), byteArrayOf()) + e, e)
        } finally {
            outStream?.close()
            reader?.close()
            // Runs on every path, including the early returns inside try.
            urlConnection?.disconnect()
        }
        return ""
    }
}
