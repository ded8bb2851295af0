package callbacks

/**
 * The tap action of one option row: hands [value] to [callback], then runs [next] (which closes
 * the sheet). [kind] tells the option rows apart (5 sleep timer, 6 server); every kind does the same.
 */
class ValueCallbackAction<T>(
    val kind: Int,
    val callback: (T) -> Unit,
    val value: T,
    val next: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        callback(value)
        next()
    }
}
