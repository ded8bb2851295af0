package app.util2

import app.download.MediaHelper

/** Percent-encodes [value] (UTF-8, uppercase hex); with [spaceAsPlus] a space becomes '+' as in a form. */
fun urlEncode(value: String, spaceAsPlus: Boolean): String =
    MediaHelper.urlEncode(value).let { if (spaceAsPlus) it.replace("%20", "+") else it }
