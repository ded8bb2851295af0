package com.gallavex.belvirel.data.models

import kotlinx.serialization.Serializable

/**
 * A subtitle track the player offers: downloaded with an episode or sent with its streams.
 */
@Serializable
data class SubtitleData(
    val label: String? = null,
    val url: String? = null,
    val format: String? = null,
    val title: String? = null,
    val lang: String? = null,
    val is_default: Boolean? = null,
) {
    /** The language shown when no title is given. */
    val resolvedLang: String? get() = lang ?: label

    /** The language code under the name the watch screen reads. */
    val language: String? get() = lang

    val languageName: String get() = title ?: label ?: lang ?: "Unknown"
}
