package com.gallavex.belvirel.data.models

/**
 * What the start-up session check found: a valid session with its user, none, or an expired one.
 */
sealed class SessionCheckResult {
    data class Valid(val user: UserProfile) : SessionCheckResult()

    data object NoSession : SessionCheckResult()

    data object Expired : SessionCheckResult()
}
