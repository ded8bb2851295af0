// Join: qi.UrlEncoder hands on to Ktor's io.ktor.http.encodeURLParameter (encode(text, spaceToPlus)).
package qi

import io.ktor.http.encodeURLParameter

object UrlEncoder {
    @JvmStatic fun encode(text: String, spaceToPlus: Boolean): String = text.encodeURLParameter(spaceToPlus)
}
