// kotlin.text.Charsets (UTF_8 renamed a)
package ln

object a_2 {
    @JvmField val a: java.nio.charset.Charset = Charsets.UTF_8
}
