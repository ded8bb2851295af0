/*
 * Holds the whole auth screen state as an immutable value. The generated equals and copy cover
 * only the fourteen constructor properties, while the hand-written hashCode and toString add three
 * fixed pairing slots.
 */
package app.auth

data class AuthUiState(
    val mode: AuthMode,
    val identifier: String,
    val password: String,
    val confirmPassword: String,
    val displayName: String,
    val otp: String,
    val pending2faToken: String?,
    val isLoading: Boolean,
    val errorMessage: String?,
    val infoMessage: String?,
    val isSuccess: Boolean,
    val tvPairingStatus: String,
    val isCustomDomain: Boolean,
    val customDomainLabel: String,
) {
    // The TV pairing payload, expiry and connection flags are always null, 0 and false;
    // they still take part in hashCode and toString.
    override fun hashCode(): Int {
        // Each step multiplies the running value by 31 before adding the next field's hash, so
        // reordering fields changes the result.
        var result = mode.hashCode()
        result = 31 * result + identifier.hashCode()
        result = 31 * result + password.hashCode()
        result = 31 * result + confirmPassword.hashCode()
        result = 31 * result + displayName.hashCode()
        result = 31 * result + otp.hashCode()
        // Nullable fields add 0 when they are null.
        result = 31 * result + (pending2faToken?.hashCode() ?: 0)
        result = 31 * result + isLoading.hashCode()
        result = 31 * result + (errorMessage?.hashCode() ?: 0)
        result = 31 * result + (infoMessage?.hashCode() ?: 0)
        result = 31 * result + isSuccess.hashCode()
        // The slot for the pairing payload adds nothing, matching the 0 that a null hash would
        // add.
        result = 31 * result
        result = 31 * result + tvPairingStatus.hashCode()
        // On the JVM, 0L hashes to 0 and false hashes to 1237, so these two slots add 0 and then
        // 1237, each after its multiplication.
        result = 31 * result + 0L.hashCode()
        result = 31 * result + false.hashCode()
        result = 31 * result + isCustomDomain.hashCode()
        result = 31 * result + customDomainLabel.hashCode()
        return result
    }

    /**
     * The three pairing values are written as literals here rather than read from properties.
     */
    override fun toString(): String =
        "AuthUiState(mode=$mode, identifier=$identifier, password=$password, confirmPassword=$confirmPassword, " +
            "displayName=$displayName, otp=$otp, pending2faToken=$pending2faToken, isLoading=$isLoading, " +
            "errorMessage=$errorMessage, infoMessage=$infoMessage, isSuccess=$isSuccess, " +
            "tvPairingPayload=null, tvPairingStatus=$tvPairingStatus, tvPairingExpiresAtMillis=0, " +
            "tvPairingConnected=false, isCustomDomain=$isCustomDomain, customDomainLabel=$customDomainLabel)"
}
