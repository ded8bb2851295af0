package app.chat

import com.gallavex.belvirel.data.models.SkipData

/**
 * Pairs optional intro and outro skip data, and either one may be null.
 */
data class IntroOutroSkip(
    val intro: SkipData?,
    val outro: SkipData?,
)
