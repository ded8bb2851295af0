package app.extensions

/** One cached page of extension listings, as the manager keeps them per key with their fetch time. */
data class Page(val items: List<ExtensionSource>)
