/*
 * Wraps HttpURLConnection in a singleton that runs requests on a shared thread pool and reports
 * each outcome as a Result through a callback, plus one blocking variant. Every public entry point
 * builds a URL or body, then calls executeRequest, which applies the shared config, optionally
 * writes a body, reads the response or error stream, and always closes the stream and disconnects.
 * The async methods turn any exception into a Result with code 0. cancelAll shuts the pool down,
 * and the next request through the executor getter creates a fresh one.
 */
package com.briroza.standings.utils

import com.briroza.standings.StringFog
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.concurrent.ExecutorService
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * 轻量级 HTTP 请求封装工具类
 * 支持 GET / POST 请求，自动切换子线程，回调简化
 */
object HttpUtils {
    
    // 配置类
    data class Config(
        var connectTimeout: Int = 15000,
        var readTimeout: Int = 30000,
        var enableLog: Boolean = true
    )
    
    // 请求结果
    data class Result(
        val code: Int,
        val body: String,
        val isSuccess: Boolean = code in 200..299,
        val error: String? = null
    )
    
    /**
     * Replaced wholesale by init and read by executeRequest on every call, so a new config affects
     * only requests that reach executeRequest afterwards.
     */
    private var config = Config()
    
    // 使用线程池管理并发请求（cancelAll 关闭后，下次请求时重新创建）
    private var pool: ExecutorService? = null
    private val executor: ExecutorService
        /**
         * Synchronized so concurrent callers share one pool: it is reused unless shut down,
         * otherwise rebuilt with 4 core threads, at most 10, 60-second idle timeout and a 50-slot
         * queue. Extra threads beyond 4 start only once the queue is full; with 10 busy and 50
         * queued, the default policy makes execute throw RejectedExecutionException on the
         * caller's thread.
         */
        @Synchronized get() = pool?.takeUnless { it.isShutdown } ?: ThreadPoolExecutor(
            4, 10, 60, TimeUnit.SECONDS,
            LinkedBlockingQueue(50)
        ).also { pool = it }
    
    /**
     * 初始化配置
     */
    fun init(config: Config = Config()) {
        this.config = config
    }
    
    /**
     * GET 请求
     * @param url 请求地址
     * @param params 请求参数（自动拼接到 URL）
     * @param headers 请求头
     * @param callback 结果回调（在子线程执行）
     */
    fun get(
        url: String,
        params: Map<String, String> = emptyMap(),
        headers: Map<String, String> = emptyMap(),
        callback: (Result) -> Unit
    ) {
        // Both the request and the callback run on a pool thread, so callers must switch threads
        // themselves before touching UI.
        executor.execute {
            try {
                // Built inside the try so a failure here still reaches the callback instead of
                // being lost on the pool thread.
                val fullUrl = buildUrlWithParams(url, params)
                val result = executeRequest(
                    method = StringFog.decrypt(byteArrayOf(), byteArrayOf()),
                    urlString = fullUrl,
                    headers = headers
                )
                callback(result)
            } catch (e: Exception) {
                // Code 0 lies outside 200..299, so isSuccess is false; error is null when the
                // exception carries no message.
                callback(Result(0, "", error = e.message))
            }
        }
    }
    
    /**
     * POST 请求（表单提交）
     * @param url 请求地址
     * @param params 表单参数
     * @param headers 请求头
     * @param callback 结果回调（在子线程执行）
     */
    fun post(
        url: String,
        params: Map<String, String> = emptyMap(),
        headers: Map<String, String> = emptyMap(),
        callback: (Result) -> Unit
    ) {
        executor.execute {
            try {
                // An empty map yields an empty body string, which is still passed on to
                // executeRequest.
                val body = toFormData(params)
                // With Kotlin map plus, the right-hand entry wins, so this fixed header overrides
                // a caller header of the same name.
                val result = executeRequest(
                    method = StringFog.decrypt(byteArrayOf(), byteArrayOf()),
                    urlString = url,
                    body = body,
                    headers = headers + mapOf(
                        StringFog.decrypt(byteArrayOf(), byteArrayOf()) to
                            StringFog.decrypt(byteArrayOf(), byteArrayOf())
                    )
                )
                callback(result)
            } catch (e: Exception) {
                callback(Result(0, "", error = e.message))
            }
        }
    }
    
    /**
     * POST 请求（JSON 格式）
     * @param url 请求地址
     * @param json JSON 字符串
     * @param headers 请求头
     * @param callback 结果回调（在子线程执行）
     */
    fun postJson(
        url: String,
        json: String,
        headers: Map<String, String> = emptyMap(),
        callback: (Result) -> Unit
    ) {
        executor.execute {
            try {
                // The JSON string is sent unchanged, with no validation or escaping.
                val result = executeRequest(
                    method = StringFog.decrypt(byteArrayOf(), byteArrayOf()),
                    urlString = url,
                    body = json,
                    headers = headers + mapOf(
                        StringFog.decrypt(byteArrayOf(), byteArrayOf()) to
                            StringFog.decrypt(byteArrayOf(), byteArrayOf())
                    )
                )
                callback(result)
            } catch (e: Exception) {
                callback(Result(0, "", error = e.message))
            }
        }
    }
    
    /**
     * 同步 GET 请求（用于需要在当前线程等待结果的场景）
     */
    fun getSync(
        url: String,
        params: Map<String, String> = emptyMap(),
        headers: Map<String, String> = emptyMap()
    ): Result {
        // Runs on the caller's thread and, unlike the async methods, lets every exception
        // propagate instead of wrapping it in a Result.
        val fullUrl = buildUrlWithParams(url, params)
        return executeRequest(
            method = StringFog.decrypt(byteArrayOf(), byteArrayOf()),
            urlString = fullUrl,
            headers = headers
        )
    }
    
    /**
     * 取消所有未完成的请求
     */
    fun cancelAll() {
        // shutdownNow interrupts running tasks and drops queued ones, so their callbacks never
        // run. Because this goes through the getter, it builds and immediately shuts down a pool
        // when no live one exists.
        executor.shutdownNow()
    }
    
    // ====================== 私有方法 ======================
    
    private fun executeRequest(
        urlString: String,
        method: String,
        body: String? = null,
        headers: Map<String, String> = emptyMap()
    ): Result {
        // Created before the try, so a malformed URL or a failed openConnection throws without
        // reaching the finally block.
        val url = URL(urlString)
        val connection = url.openConnection() as HttpURLConnection
        var inputStream: InputStream? = null
        
        return try {
            connection.apply {
                requestMethod = method
                connectTimeout = config.connectTimeout
                readTimeout = config.readTimeout
                doInput = true
                headers.forEach { (key, value) ->
                    setRequestProperty(key, value)
                }
            }
            
            // When enabled, the log line includes the full body and headers.
            if (config.enableLog) {
                var logMsg = "$method $urlString"
                if (body != null) logMsg += " Body: $body"
                if (headers.isNotEmpty()) logMsg += " Headers: $headers"
                log(logMsg)
            }
            
            // 仅对指定的请求方法发送请求体
            if (method == StringFog.decrypt(byteArrayOf(), byteArrayOf()) && body != null) {
                connection.doOutput = true
                val bodyBytes = body.toByteArray(Charsets.UTF_8)
                // Uses the byte length rather than the character count: "é" is one char but two
                // UTF-8 bytes.
                connection.setFixedLengthStreamingMode(bodyBytes.size)
                try {
                    connection.outputStream.use { out ->
                        out.write(bodyBytes)
                        out.flush()
                    }
                } catch (e: IOException) {
                    // A write failure is logged and swallowed, and the request goes on to read the
                    // response code.
                    LogUtil.e(msg = "Error writing request body: ${e.message}")
                }
            }
            
            // Reading the code performs the exchange and can throw IOException, which propagates
            // after the finally block runs.
            val responseCode = connection.responseCode
            inputStream = if (responseCode in 200..299) {
                connection.inputStream
            } else {
                // errorStream can be null, for example when there is no error body, and readStream
                // maps that to "".
                connection.errorStream
            }
            
            val responseBody = readStream(inputStream)
            
            if (config.enableLog) {
                log("$method $urlString -> $responseCode $responseBody")
                // 打印响应头
                val responseHeaders = connection.headerFields
                log("Response Headers: $responseHeaders")
            }
            
            // isSuccess is derived from the code by the Result default.
            Result(responseCode, responseBody)
        } finally {
            // 确保流被关闭
            inputStream?.let { stream ->
                try { 
                    // Close and disconnect failures are only logged, so they never replace the
                    // returned Result or a pending exception.
                    stream.close() 
                } catch (e: IOException) {
                    LogUtil.e(msg = "Error closing input stream: ${e.message}")
                }
            }
            try { 
                connection.disconnect() 
            } catch (e: Exception) {
                LogUtil.e(msg = "Error disconnecting connection: ${e.message}")
            }
        }
    }
    
    private fun readStream(inputStream: InputStream?): String {
        // A missing stream yields an empty body rather than an error.
        if (inputStream == null) return ""
        return try {
            BufferedReader(
                InputStreamReader(
                    inputStream,
                    Charsets.UTF_8
                ),
                8192
            ).use { reader ->
                val buffer = CharArray(1024)
                val stringBuilder = StringBuilder()
                var bytesRead: Int
                // Reads until -1 and appends only the chars actually read, so a partial final
                // buffer adds no stale characters.
                while (reader.read(buffer).also { bytesRead = it } != -1) {
                    stringBuilder.append(buffer, 0, bytesRead)
                }
                stringBuilder.toString()
            }
        } catch (e: IOException) {
            LogUtil.e(msg = "Error reading input stream: ${e.message}")
            // Rethrown after logging so the caller treats an unreadable body as a failed request.
            throw e
        }
    }
    
    private fun buildUrlWithParams(baseUrl: String, params: Map<String, String>): String {
        if (params.isEmpty()) return baseUrl
        // Only values are URL-encoded here; keys are inserted raw, whereas toFormData encodes
        // both.
        val query = params.entries.joinToString(StringFog.decrypt(byteArrayOf(), byteArrayOf())) { (key, value) ->
            "$key=${URLEncoder.encode(value, StringFog.decrypt(byteArrayOf(), byteArrayOf()))}"
        }
        return if (baseUrl.contains(StringFog.decrypt(byteArrayOf(), byteArrayOf()))) {
            "$baseUrl&$query"
        } else {
            "$baseUrl?$query"
        }
    }
    
    private fun toFormData(params: Map<String, String>): String {
        return params.entries.joinToString(StringFog.decrypt(byteArrayOf(), byteArrayOf())) { (key, value) ->
            "${URLEncoder.encode(key, StringFog.decrypt(byteArrayOf(), byteArrayOf()))}=${
                URLEncoder.encode(value, StringFog.decrypt(byteArrayOf(), byteArrayOf()))
            }"
        }
    }
    
    private fun log(message: String) {
        // Every message goes out at error level through LogUtil.e with a fixed prefix.
        LogUtil.e(msg = "[HttpUtils] $message")
    }
}
