package app.chat

/**
 * Outcome of a sign-in: Success with the session, or Requires2fa with the pending token.
 */
abstract class AuthResult
