package app.extensions

import oo.t_2
import rn.i0_2
import rn.j
import rn.w0_2
import app.lambdas.c_2

class ExtensionManager(
    val client: c_2,
    val repository: AnimeRepository,
    val repository2: ExtensionRepository2,
    val json: t_2,
    val installedExtensions: w0_2<List<String>>,
    val statusFlow: i0_2<String?>,
    val errorFlow: i0_2<String?>,
    val pages: w0_2<Any?>,
    val progressFlow: i0_2<Float?>,
    val isRefreshing: i0_2<Boolean>,
) {

    var lastUpdated: Long = 0
    val cache = LinkedHashMap<String, Any>()

    /**
     * Reads the current bundle, resolves the remaining source entries when the runtime is ready
     * or sora/manga script entries are present, and hands everything to [refreshExtensions].
     */
    suspend fun refreshPages() {
        val bundle = repository.bundle.j()
        val packageNames = prefixAniyomiIds(bundle.installedSourceIds)
        val filteredNames = collectSourceNames(installedExtensions.value, packageNames).filterNot { name ->
            val animesura = name.endsWith(".asx", ignoreCase = true) || name.contains("/anisurge/")
            animesura
        }
        // Both slash styles are checked so backslash-separated paths match too. A .js file counts
        // only under exts_manga.
        val hasStremioEntries = filteredNames.any { name ->
            name.contains("/sora/") || name.contains("\\sora\\") ||
                name.endsWith(".js", ignoreCase = true) && (name.contains("/exts_manga/") || name.contains("\\exts_manga\\"))
        }
        // When the runtime is not ready and no sora or exts_manga script entries exist, takeIf
        // yields null, so resolveAsxEntries is skipped and orEmpty leaves an empty list.
        val asx = repository2.takeIf {
            repository2.runtime.state.value.isReady || hasStremioEntries
        }?.resolveAsxEntries(filteredNames).orEmpty()
        val explicitAniyomi = Extensions.getInstalledExtensions()
        // Falls back to the bundle's entries only when the installed list is empty.
        val allInstalledSources = installedExtensions.value.ifEmpty { collectDistinctEntries(bundle) }
        refreshExtensions(allInstalledSources, asx + explicitAniyomi, packageNames)
    }

}
