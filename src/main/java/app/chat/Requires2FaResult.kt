/*
 * Declares the AuthResult case carrying only a pending token.
 */
package app.chat

data class Requires2fa(val pendingToken: String) : AuthResult()
