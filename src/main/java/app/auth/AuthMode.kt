package app.auth

/**
 * The auth screen's modes. submitAuth picks its branch by ordinal, so the order is fixed:
 * sign in, create account, request a reset code, set a new password, the 2FA code step.
 */
enum class AuthMode {
    LOGIN,
    REGISTER,
    FORGOT_PASSWORD,
    RESET_PASSWORD,
    TOTP_CHALLENGE,
}
