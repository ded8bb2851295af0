/*
 * Collects provider objects from APIHolder.allProviders by reflection into a shared list and a
 * name-keyed map, finds them by name later, and reads a manifest.json out of a plugin file.
 * loadProviders fills providers and providersByName, and findProvider searches that same list, so
 * lookups return null until a load has run. Both methods hold lock while touching the list, and
 * each provider is handled as Any, named by calling its public getName method reflectively.
 */
package app.extensions

import android.util.Log
import com.elvarex.cloudstream3.APIHolder
import dalvik.system.PathClassLoader
import java.io.File
import java.io.InputStreamReader
import java.util.concurrent.ConcurrentHashMap
import oo.b

object ExtensionRegistry {

    /**
     * Written by loadProviders and searched by findProvider, both under lock, since ArrayList
     * itself is not synchronized.
     */
    val providers = ArrayList<Any>()
    val providersByName = ConcurrentHashMap<String, Any>()
    val loadedPlugins = ConcurrentHashMap<String, Any>()
    private val lock = Any()

    // Tolerant JSON config for manifest.json: unknown fields are ignored.
    private val manifestJson = op.g_2.a { ignoreUnknownKeys = true; isLenient = true }

    /**
     * Returns the first provider whose getName() string equals name, or null; a provider whose
     * getName call throws counts as no match, and a hit is also stored in providersByName.
     */
    fun findProvider(name: String): Any? {
        synchronized(lock) {
            val found = providers.find { provider ->
                try {
                    provider.javaClass.getMethod("getName").invoke(provider)?.toString() == name
                } catch (_: Throwable) {
                    false
                }
            }
            if (found != null) providersByName[name] = found
            return found
        }
    }

    /**
     * Only the list is cleared, so names from earlier calls stay in providersByName and a repeated
     * name overwrites its entry; two providers both named "A" give a count of 2, two list entries
     * and one map entry holding the second.
     */
    fun loadProviders(): Int {
        synchronized(lock) {
            providers.clear()
            var count = 0

            // Read providers from APIHolder.allProviders via reflection
            try {
                val holderClass = APIHolder.javaClass
                Log.i("HostAppCS", "Found APIHolder class: ${holderClass.name}")
                val field = holderClass.getField("allProviders")
                val allProviders = field.get(null)
                Log.i("HostAppCS", "APIHolder.allProviders type: ${allProviders?.javaClass?.name}")

                // Prefer withLock(block) to iterate under its lock; fall back to
                // index-based get(i) enumeration.
                val withLockMethod = allProviders?.javaClass?.let { runCatching { it.getMethod(
                    "withLock",
                    Function1::class.java
                ) }.getOrNull() }
                val collected = ArrayList<Any?>()
                if (withLockMethod != null) {
                    // The collector appends every value withLock passes to it.
                    val collector: (Any?) -> Unit = { p -> collected.add(p) }
                    withLockMethod.invoke(allProviders, collector)
                } else {
                    val getMethod = allProviders?.javaClass?.let { runCatching { it.getMethod("get", Int::class.javaPrimitiveType) }.getOrNull() }
                    if (getMethod != null) {
                        // Calls get(0), get(1), and so on until any call throws; with three items,
                        // get(3) throws and the loop ends with three collected.
                        var i = 0
                        while (true) {
                            try { collected.add(getMethod.invoke(allProviders, i++)) }
                            catch (_: Throwable) { break }
                        }
                    }
                }
                Log.i("HostAppCS", "APIHolder.allProviders effective size: ${collected.size}")
                for (p in collected) {
                    // Nulls and providers whose getName returns null are skipped and not counted.
                    if (p == null) continue
                    try {
                        val getName = p.javaClass.getMethod("getName")
                        val name = getName.invoke(p)?.toString() ?: continue
                        Log.i("HostAppCS", "  CS provider: $name (${p.javaClass.name})")
                        providersByName[name] = p
                        providers.add(p)
                        count++
                    } catch (e: Throwable) {
                        Log.w("HostAppCS", "  Failed to read provider name: ${e.message}")
                    }
                }
            } catch (e: Throwable) {
                // A failure here, such as a missing allProviders field, happens before any
                // counting, so the method returns 0.
                Log.e("HostAppCS", "Failed to read APIHolder.allProviders: ${Log.getStackTraceString(e)}")
            }

            return count
        }
    }

    /**
     * Decodes the file's manifest.json resource with PluginManifest's serializer; a missing
     * resource returns null without logging, while any thrown error, including a decode failure,
     * is logged and also returns null.
     */
    fun readManifest(file: File): PluginManifest? {
        return try {
            val loader = PathClassLoader(file.absolutePath, ExtensionRegistry::class.java.classLoader)
            val stream = loader.getResourceAsStream("manifest.json") ?: return null
            stream.use { s -> InputStreamReader(s).use { r -> manifestJson.b(r.readText(), PluginManifest.serializer()) } }
        } catch (e: Throwable) {
            Log.w("HostAppCS", "No manifest.json in ${file.name}")
            null
        }
    }
}
