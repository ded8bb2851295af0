/*
 * Carries a reason string and prints itself as Invalid(reason=...).
 */
package app.chat

public data class InvalidResult(
    public final val reason: String
) : MarkerInterface {
    override fun toString(): String = "Invalid(reason=$reason)"
}
