package app.cast

import app.download.MediaHelper

/** CastManager's names for members that stand under other names. */

/** The poster shown on the receiver: the request's image. */
val CastMediaRequest.posterUrl: String? get() = imageUrl

/** A subtitle source converted to a local WebVTT file for the receiver (its path; null on failure). */
internal fun MediaHelper.convertToVtt(url: String, headers: Map<String, String>?): String? = prepareCastSubtitle(url, headers)
