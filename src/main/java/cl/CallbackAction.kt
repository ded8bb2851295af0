package cl

/**
 * A tap on a list entry: hands the entry ([value]) to [callback]. Kind 14 (ai.chat.ListItemContent's settings search
 * hit, the only one any file builds) is all it does.
 */
class CallbackAction(@JvmField val kind: Int, @JvmField val callback: (Any?) -> Any?, @JvmField val value: Any?) : () -> Unit {
    override fun invoke() {
        callback(value)
    }
}
