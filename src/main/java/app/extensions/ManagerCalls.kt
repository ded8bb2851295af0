package app.extensions

/** A title not worth searching for (blank, "?", "null"). */
fun TitleMatcher.isIgnored(title: String): Boolean = isUnknownTitle(title)

/**
 * The best match for [queries] in [source], searched through [bridge]. Among ambiguous candidates the
 * previously matched media ([hint], its URL) wins, else the user picks one ([requestJob] publishes them to the
 * picker of the app's extension manager and waits). When nothing matches, [report] (a test search of the source)
 * goes to the log.
 */
suspend fun TitleMatcher.findBestMatch(
    source: ExtensionSource,
    bridge: MihonExtensionBridge,
    queries: List<String>,
    hint: String?,
    report: suspend () -> String,
): Pair<ExtensionMedia, Double>? {
    val repository = ExtensionRepository2(bridge.runtime) { s, q -> bridge.search(s, q) }
    val found = match(source, repository, queries, queries.firstOrNull()) { candidates, title ->
        candidates.firstOrNull { it.first.url == hint }?.first
            ?: app.navigation2.AnimePrefs.getInstance().requestJob(source, title, "match", candidates)
    }
    if (found == null) println("[TitleMatcher] no match in ${source.name}: ${report()}")
    return found
}

/** A source key read back ([getSourceKey]'s form), or null when [key] is not one. */
fun parseSourceKey(key: String): ParsedExtensionServerId? = parseExtensionLocator(key)

/** Whether the source offers only its full key: so when it shares its group with other sources. */
fun ExtensionSource.usesSingleKey(group: List<ExtensionSource>): Boolean = group.size > 1
