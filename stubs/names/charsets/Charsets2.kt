// java.nio.charset.Charset.defaultCharset (as kotlin.io reads it)
package charsets

object Charsets2 {
    @JvmStatic val defaultCharset: java.nio.charset.Charset get() = java.nio.charset.Charset.defaultCharset()
}
