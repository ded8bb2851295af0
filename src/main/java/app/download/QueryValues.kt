package app.download

import java.net.URLEncoder

/** [value] encoded for a URL query (UTF-8, form encoding). */
fun encodeQueryValue(value: String): String = URLEncoder.encode(value, "UTF-8")
