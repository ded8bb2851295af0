package app.util

import app.download.MediaHelper

/** [reference] (absolute, host-rooted or relative) read against [base]; the playlist rule of [MediaHelper.resolveUrl]. */
fun resolveUrl(base: String, reference: String): String = MediaHelper.resolveUrl(base, reference)
