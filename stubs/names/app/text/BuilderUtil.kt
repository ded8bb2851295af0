// R8 outline of a data class toString start: StringBuilder(prefix).append(first).append(label).append(second).append(nextLabel)
package app.text

object BuilderUtil {
    @JvmStatic fun labeledBuilder(first: Int, prefix: String?, label: String?, second: Any?, nextLabel: String?): StringBuilder =
        StringBuilder(prefix).append(first).append(label).append(second).append(nextLabel)
}
