/*
 * Builds the list of installed extension sources from a list of paths and caches it on the bridge.
 * Paths that the bridge recognises and that are local .js files become sources directly. If no
 * other path is given and neither bridge directory holds an .apk, that list is saved and returned.
 * Otherwise the bridge's loaded state is reset and the installed anime and manga extensions are
 * queried. Each .cs3 path is loaded and matched against the keys of PENSIVE_FOX. The combined list
 * is deduplicated, saved, and stored with timestamps on the bridge.
 */
package app.extensions

import android.util.Log
import app.cast.AppContext
import java.io.File
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Coroutine function: loads installed extensions via bridge and returns list of source info.
 */
class ExtensionLoadCoroutine(
    private val bridge: ExtensionBridge,
    private val paths: ArrayList<String>,
) {

    suspend operator fun invoke(): List<ExtensionSource> {
        val now = System.currentTimeMillis()
        // The cache is reused only when it is non-empty and under 15,000 ms old. For example, a
        // load at t=1000 is reused at t=15,999 but not at t=16,000, and an empty result reloads on
        // every call.
        if (bridge.cache.isNotEmpty() && now - bridge.lastLoadMillis < 15_000) return bridge.cache

        val chisel = ArrayList<String>()
        for (path in paths) {
            if (bridge.isExtensionPath(path)) chisel.add(path)
        }

        val sframe = ArrayList<ExtensionSource>()
        for (path in chisel) {
            val f = File(path)
            var sb: ExtensionSource? = null
            // A recognised path that is missing, is a directory, or has an extension other than js
            // (in any case) yields no source.
            if (f.exists() && f.isFile && f.extension.equals("js", true)) {
                val bundle = f.nameWithoutExtension
                // Both path separators are checked, so a sora directory is detected on either
                // style of path.
                val layer = if (path.contains("/sora/") || path.contains("\\sora\\")) ExtensionEngine.SORA else ExtensionEngine.MANGAYOMI
                // For example, "my_ext" becomes "My ext".
                val label = bundle.replace('_', ' ').replaceFirstChar { it.uppercase() }
                sb = ExtensionSource(
                    id = bundle,
                    name = label,
                    engine = layer,
                    language = "all",
                    installedPath = f.absolutePath,
                    runtimeId = bundle,
                    repositoryUrl = bundle,
                    isAnime = true,
                )
            }
            if (sb != null) sframe.add(sb)
        }

        // Paths the bridge did not recognise; if any exist, the full load below is needed.
        val active = ArrayList<String>()
        for (path in paths) {
            if (path !in chisel) active.add(path)
        }

        // A missing directory makes listFiles return null, which counts as no .apk here.
        val clay = bridge.extensionsDir().listFiles()?.any { it.isFile && it.extension == "apk" } == true
        val mux = bridge.mangaDir().listFiles()?.any { it.isFile && it.extension == "apk" } == true

        // This fast path skips resetLoaded and the bridge queries and leaves lastScanMillis
        // unchanged.
        if (active.isEmpty() && !clay && !mux) {
            bridge.save(sframe)
            bridge.cache = sframe
            bridge.lastLoadMillis = now
            return sframe
        }

        bridge.resetLoaded()

        // These groups are drawn from all paths, so a recognised .js path can also land in the
        // manga or anime group. Only forward-slash directory names are matched here.
        val vector = ArrayList<String>()
        for (path in paths) {
            if (!path.endsWith(".cs3") && (path.contains("/exts_manga/") || path.contains("/mangayomi/"))) vector.add(path)
        }
        val anime = ArrayList<String>()
        for (path in paths) {
            if (!path.endsWith(".cs3") && !path.contains("/exts_manga/") && !path.contains("/mangayomi/") && !path.contains("/sora/")) anime.add(path)
        }
        val cloud = ArrayList<String>()
        for (path in paths) {
            if (path.endsWith(".cs3")) cloud.add(path)
        }

        val bolt = ArrayList<ExtensionSource>()
        bolt.addAll(sframe)

        // Any sora path forces the anime query even with no anime paths or .apk files.
        val crust = chisel.any { it.contains("/sora/") }
        if (anime.isNotEmpty() || crust || clay) {
            val zip = bridge.queryInstalled("getInstalledAnimeExtensions", AppContext.get(), bridge.bridgeKey())
            val drip = ArrayList<String>()
            for (path in chisel) { if (path.contains("/sora/")) drip.add(path) }
            val wire = anime + drip
            // When only .apk files triggered the query, parseSources receives every path.
            val bolt2 = if (wire.isEmpty()) paths else wire
            val yarn = ExtensionHelpers.parseSources(zip, ExtensionEngine.ANIYOMI, bolt2)
            bolt.addAll(yarn.map { ext ->
                val shard = chisel.any { it.contains("/sora/") && ExtensionHelpers.matchesExtension(it, ext) }
                // Anime results that matchesExtension ties to a sora path are relabelled with the
                // SORA engine.
                if (shard) ext.copy(engine = ExtensionEngine.SORA) else ext
            })
        }

        if (vector.isNotEmpty() || mux) {
            val gear = bridge.queryInstalled("getInstalledMangaExtensions", AppContext.get(), bridge.bridgeKey())
            // The same fallback as for anime: with no manga paths, all paths are passed.
            val loop = if (vector.isNotEmpty()) vector else paths
            bolt.addAll(ExtensionHelpers.parseSources(gear, ExtensionEngine.MANGAYOMI, loop))
        }

        if (cloud.isNotEmpty()) {
            for (path in cloud) {
                Log.i("AnisurgeExtensions", "CloudStream native load: $path")
                val context = AppContext.get()
                // Each .cs3 file is loaded on the IO dispatcher, one after another, before the
                // keys are read.
                withContext(Dispatchers.IO) {
                    cloud(path, context)
                }
            }
            val knot = PENSIVE_FOX
            val token = Collections.list(knot.keys())
            Log.i("AnisurgeExtensions", "CloudStream providers loaded: $token")
            val spark = ArrayList<ExtensionSource>()
            for (path in cloud) {
                val fern = File(path)
                val dash = fern.nameWithoutExtension
                val dot = Collections.list(knot.keys())
                // The first key, in enumeration order, that equals the file name ignoring case or
                // is contained in it wins. For example, "MyProviderPlugin.cs3" matches the key
                // "MyProvider". A file with no matching key adds no source.
                val gust = dot.firstOrNull { key ->
                    key.equals(dash, true) || dash.contains(key, true)
                }
                val ice = if (gust != null) {
                    ExtensionSource(
                        id = gust,
                        name = gust,
                        engine = ExtensionEngine.CLOUDSTREAM,
                        language = "all",
                        version = "",
                        installedPath = path,
                        runtimeId = gust,
                        isAnime = true,
                        isReady = true,
                    )
                } else null
                if (ice != null) spark.add(ice)
            }
            bolt.addAll(spark)
        }

        // Keep the first source per engine, runtime id (or id) and language.
        val seen = HashSet<String>()
        val salt = ArrayList<ExtensionSource>()
        for (source in bolt) {
            // Sources were added in the order local .js, anime, manga, then .cs3, so on a clash
            // the earlier group is kept. A null runtimeId falls back to id in the key.
            if (seen.add(source.engine.name + ":" + (source.runtimeId ?: source.id) + ":" + source.language)) salt.add(source)
        }
        // Unlike the fast path, this path also records lastScanMillis.
        bridge.save(salt)
        bridge.cache = salt
        bridge.lastLoadMillis = now
        bridge.lastScanMillis = now
        return salt
    }
}
