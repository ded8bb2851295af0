/*
 * Wraps a LayoutConfig as a success value, with equality, hash code and text all derived from that
 * config alone, as a data class would be.
 */
package app.chat

import com.gallavex.belvirel.data.models.LayoutConfig

class SuccessResult(
    val config: LayoutConfig
) : MarkerInterface {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SuccessResult) return false
        if (config != other.config) return false
        return true
    }

    override fun hashCode(): Int {
        return config.hashCode()
    }

    override fun toString(): String {
        return "Success(config=$config)"
    }
}
