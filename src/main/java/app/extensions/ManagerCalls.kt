package app.extensions

import app.download.MediaHelper

/** The clock the manager's sync throttle reads. */
internal fun MediaHelper.currentTimeMillis(): Long = System.currentTimeMillis()

/** A title not worth searching for (blank, "?", "null"). */
fun TitleMatcher.isIgnored(title: String): Boolean = isUnknownTitle(title)
