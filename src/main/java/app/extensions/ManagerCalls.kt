package app.extensions

/** A title not worth searching for (blank, "?", "null"). */
fun TitleMatcher.isIgnored(title: String): Boolean = isUnknownTitle(title)

/**
 * The best match for [queries] in [source], searched through [bridge]. Among ambiguous candidates the
 * previously matched media ([hint], its URL) wins, else the best scored. When nothing matches, [report]
 * (a test search of the source) goes to the log.
 */
suspend fun TitleMatcher.findBestMatch(
    source: ExtensionSource,
    bridge: MihonExtensionBridge,
    queries: List<String>,
    hint: String?,
    report: suspend () -> String,
): Pair<ExtensionMedia, Double>? {
    val repository = ExtensionRepository2(bridge.runtime) { s, q -> bridge.search(s, q) }
    val found = match(source, repository, queries, queries.firstOrNull()) { candidates, _ ->
        (candidates.firstOrNull { it.first.url == hint } ?: candidates.firstOrNull())?.first
    }
    if (found == null) println("[TitleMatcher] no match in ${source.name}: ${report()}")
    return found
}
