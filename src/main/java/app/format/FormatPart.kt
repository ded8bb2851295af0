package app.format

/** A piece of a formatted text: its toString is what is written (MiscUtilsKt.concatWithObject). */
interface FormatPart
