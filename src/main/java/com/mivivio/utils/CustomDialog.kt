package com.mivivio.utils

import android.app.Activity
import android.os.Build
import android.text.Html
import android.text.Spanned
import com.yausername.youtubedl_android.StringFog

private fun Activity.dp(value: Number): Int = (value.toFloat() * resources.displayMetrics.density).toInt()

private fun Activity.dpFloat(value: Number): Float = value.toFloat() * resources.displayMetrics.density

// 完整 Markdown 转 HTML（支持多行）
private fun String.markdownToHtml(): String {
    return this
        .replace("\n", StringFog.decrypt(byteArrayOf(), byteArrayOf()))
        .replace(Regex(StringFog.decrypt(byteArrayOf(), byteArrayOf())), StringFog.decrypt(byteArrayOf(), byteArrayOf()))
        .replace(Regex(StringFog.decrypt(byteArrayOf(), byteArrayOf())), StringFog.decrypt(byteArrayOf(), byteArrayOf()))
        .replace(Regex(StringFog.decrypt(byteArrayOf(), byteArrayOf())), StringFog.decrypt(byteArrayOf(), byteArrayOf()))
}

// 安全的 HTML 转 Spanned（兼容新旧 API）
private fun String.parseHtml(): Spanned {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)
    } else {
        Html.fromHtml(this)
    }
}
