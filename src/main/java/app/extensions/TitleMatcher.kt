package app.extensions

import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Fuzzy title matcher that aligns a list of query titles with the entries
 * an extension returns for a search.
 *
 * Similarity scores range 0.0 .. 1.0; an exact title match is scored 2.0.
 */
object TitleMatcher {
    /** Combined similarity score for two titles, weighted by token overlap, containment and longest common substring. */
    fun similarity(a: String, b: String, seasonA: Int?, seasonB: Int?): Double {
        // Empty input scores 0.0 even against another empty string, because this check runs before
        // the equality check.
        if (a.isEmpty() || b.isEmpty()) return 0.0
        if (a == b) return 1.0

        // Share of space-separated tokens the two titles have in common.
        val tokensA = a.split(" ").filter { it.isNotBlank() }.toSet()
        val tokensB = b.split(" ").filter { it.isNotBlank() }.toSet()
        val tokenOverlap = if (tokensA.isNotEmpty() && tokensB.isNotEmpty()) {
            tokensA.intersect(tokensB).size.toDouble() / maxOf(tokensA.size, tokensB.size)
        } else 0.0

        // Either title containing the other scores a fixed 0.88.
        val containment = if (a.contains(b) || b.contains(a)) 0.88 else tokenOverlap

        // Longest common substring ratio, computed with a single rolling row.
        val maxLen = maxOf(a.length, b.length)
        // Longest common substring with one row: row[j + 1] holds the run ending at a[i] and b[j].
        // diagonal carries the previous row's value at j, which is saved before it is overwritten.
        // For "abcd" vs "xbcz" the longest run is 2, so ratio = 2 / 4 = 0.5.
        val longest = run {
            val row = IntArray(b.length + 1)
            var longestRun = 0
            for (i in a.indices) {
                var diagonal = 0
                for (j in b.indices) {
                    val previous = row[j + 1]
                    val current = if (a[i] == b[j]) diagonal + 1 else 0
                    row[j + 1] = current
                    longestRun = maxOf(longestRun, current)
                    diagonal = previous
                }
            }
            longestRun
        }
        val ratio = longest.toDouble() / maxLen

        // The weights sum to 1.0. When neither title contains the other, containment equals
        // tokenOverlap, so that term carries 0.75 of the weight.
        val baseScore = 0.4 * tokenOverlap + 0.35 * containment + 0.25 * ratio

        // Season bonus — boost the score slightly when season numbers match,
        // penalize when they conflict.
        val seasonBonus = when {
            seasonA == null || seasonB == null -> 0.0
            seasonA == seasonB -> 0.12
            else -> -0.08
        }

        // Clamping keeps a matching-season bonus from pushing a score above 1.0. It also keeps a
        // conflicting season from going below 0.0.
        return (baseScore + seasonBonus).coerceIn(0.0, 1.0)
    }

    /** Extracts a season number from a media title, if present. */
    fun parseSeason(title: String): Int? {
        // Order matters: the first pattern that yields an integer wins. A bare number counts only
        // after whitespace and when no letter follows it.
        val patterns = listOf(
            Regex("""\b(\d+)(?:th|st|nd|rd)?\s*season\b""", RegexOption.IGNORE_CASE),
            Regex("""\bseason\s*(\d+)\b""", RegexOption.IGNORE_CASE),
            Regex("""\s(\d+)\b(?!\s*[a-zA-Z])"""), // bare trailing number
        )
        for (pattern in patterns) {
            val match = pattern.find(title) ?: continue
            // drop(1) skips the whole-match group and keeps only captured digits.
            val group = match.groupValues.drop(1).firstOrNull { it.isNotBlank() } ?: continue
            group.toIntOrNull()?.let { return it }
        }
        return null
    }

    fun isUnknownTitle(value: String): Boolean {
        val normalized = value.trim().lowercase()
        return normalized.isEmpty() || normalized == "?" || normalized == "??" || normalized == "null"
    }

    /**
     * Removes the word "season" but keeps its number, then drops punctuation. "Season 3: Foo!"
     * becomes "3 foo".
     */
    private fun normalizeTitle(value: String): String =
        value
            .replace(Regex("""\bseason\s*""", RegexOption.IGNORE_CASE), "")
            .replace(Regex("""[^a-zA-Z0-9\s]"""), "")
            .trim()
            .lowercase()

    private fun normalizeCase(value: String): String = value.trim().lowercase()

    /**
     * An explicit season overrides the one parsed from the text. An empty query list scores 0.0.
     */
    private fun bestScore(
        queries: List<String>,
        candidate: String,
        normalize: Boolean,
        querySeason: Int?,
        candidateSeason: Int?,
    ): Double =
        queries.maxOfOrNull { query ->
            similarity(
                if (normalize) normalizeTitle(query) else normalizeCase(query),
                if (normalize) normalizeTitle(candidate) else normalizeCase(candidate),
                querySeason ?: parseSeason(query),
                candidateSeason ?: parseSeason(candidate),
            )
        } ?: 0.0

    /**
     * Walks an extension's search results for the supplied query titles.
     * Returns the best candidate along with its score, or null if nothing
     * matched or the picker chose nothing.
     *
     * Steps:
     *   1. A candidate whose title equals the primary title stops the search with score 2.0.
     *   2. Queries are tried in order — primary title, first and second query
     *      titles, the remaining titles, and finally the stripped first title.
     *   3. When no confident match exists and several candidates scored, the
     *      top eight are handed to the picker.
     */
    suspend fun match(
        source: ExtensionSource,
        repository: ExtensionRepository2,
        queryTitles: List<String>,
        primaryTitle: String?,
        pickIfAmbiguous: suspend (List<Pair<ExtensionMedia, Double>>, String) -> ExtensionMedia?,
    ): Pair<ExtensionMedia, Double>? {
        // These holders carry the best hit and its candidate list across every findBest call in
        // this match.
        val best = AtomicReference<Pair<ExtensionMedia, Double>?>(null)
        val allCandidates = AtomicReference<List<Pair<ExtensionMedia, Double>>>(emptyList())

        // --- Phase 1: primary title query (accepted from 0.7) ---
        if (!primaryTitle.isNullOrBlank()) {
            findBest(best, allCandidates, repository, source, primaryTitle, queryTitles, primaryTitle, normalize = false)
            // A hit from the primary title is accepted at the lowest threshold, 0.70.
            best.get()?.let { if (it.second >= 0.70) return it }
        }

        // First and second query titles.
        val primary = queryTitles.firstOrNull().orEmpty()
        val english = queryTitles.getOrNull(1).orEmpty()

        // --- Phase 2: first query title (non-normalized) — preserves structure like "Season 3" ---
        if (primary.isNotBlank()) {
            findBest(best, allCandidates, repository, source, primaryTitle, queryTitles, primary, normalize = false)
            best.get()?.let { if (it.second >= 0.92) return it }
        }

        // --- Phase 3: second query title (only if the first didn't nail it) ---
        if ((best.get()?.second ?: 0.0) < 0.95 && english.isNotBlank() && normalizeCase(english) != normalizeCase(primary)) {
            findBest(best, allCandidates, repository, source, primaryTitle, queryTitles, english, normalize = false)
        }
        // This runs whether or not the second title was searched, so a near-miss from the first
        // title can still return here.
        best.get()?.let { if (it.second >= 0.92) return it }

        // --- Phase 4: remaining titles (skip if we already have a confident hit) ---
        if ((best.get()?.second ?: 0.0) < 0.90) {
            // Skips the first two titles, which were already searched above.
            for (title in queryTitles.drop(2)) {
                if ((best.get()?.second ?: 0.0) >= 0.95) break
                findBest(best, allCandidates, repository, source, primaryTitle, queryTitles, title, normalize = false)
            }
        }
        best.get()?.let { if (it.second >= 0.92) return it }

        // --- Phase 5: stripped title (last resort) ---
        if ((best.get()?.second ?: 0.0) < 0.7 && primary.isNotBlank()) {
            findBest(best, allCandidates, repository, source, primaryTitle, queryTitles, normalizeTitle(primary), normalize = true)
        }

        return if (best.get() == null) {
            null
        } else if (best.get()!!.second >= 0.92 || allCandidates.get().size <= 1) {
            best.get()
        } else {
            val candidates = allCandidates.get().sortedWith(LinkScoreComparator()).take(8)
            val picked = pickIfAmbiguous(candidates, primary) ?: return null
            // Looks the picked entry up by url. If it is not in the list, the best score is used
            // instead.
            val matchedScore = allCandidates.get().find { it.first.url == picked.url }?.second ?: (best.get()?.second ?: 0.0)
            Pair(picked, matchedScore)
        }
    }

    /**
     * Searches the extension using a single query and updates [best]/[allCandidates]. Short-circuits when a
     * near-perfect candidate score is found. The exact-title check uses [primaryTitle]; candidates are scored
     * against every entry of [queryTitles].
     */
    private suspend fun findBest(
        best: AtomicReference<Pair<ExtensionMedia, Double>?>,
        allCandidates: AtomicReference<List<Pair<ExtensionMedia, Double>>>,
        repository: ExtensionRepository2,
        source: ExtensionSource,
        primaryTitle: String?,
        queryTitles: List<String>,
        query: String,
        normalize: Boolean,
    ) {
        // Also skips the search after an exact-title hit, which is stored as 2.0.
        if ((best.get()?.second ?: 0.0) >= 0.98) return

        val rawCandidates = withContext(Dispatchers.IO) {
            repository.findMedia(source, query)
        }.distinctBy { it.url }

        if (rawCandidates.isEmpty()) return

        if (!primaryTitle.isNullOrBlank()) {
            rawCandidates.firstOrNull {
                normalizeCase(it.title) == normalizeCase(primaryTitle)
            }?.let { exact ->
                best.set(Pair(exact, 2.0))
                allCandidates.set(rawCandidates.map { Pair(it, bestScore(queryTitles + primaryTitle, it.title, normalize, querySeason = null, candidateSeason = null)) })
                return
            }
        }

        for (cand in rawCandidates) {
            val candSeason = parseSeason(cand.title)
            for (q in queryTitles) {
                val score = bestScore(listOf(q), cand.title, normalize, parseSeason(q), candSeason)
                // A strict comparison lets ties keep the earlier candidate.
                if (score > (best.get()?.second ?: 0.0)) {
                    best.set(Pair(cand, score))
                    // Replaces the list rather than merging it, so it reflects only this query's
                    // results.
                    allCandidates.set(rawCandidates.map {
                        Pair(it, bestScore(queryTitles, it.title, normalize, null, null))
                    })
                }
                if ((best.get()?.second ?: 0.0) >= 0.98) break
            }
            // Repeats the cutoff so a near-perfect hit also stops the outer loop.
            if ((best.get()?.second ?: 0.0) >= 0.98) break
        }
    }
}
