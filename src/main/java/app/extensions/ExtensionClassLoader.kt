package app.extensions

import dalvik.system.DexClassLoader

/**
 * ClassLoader dedicated to an extension APK.
 *
 * Classes under the com.anymex., com.elvarex. and eu.kanade. prefixes are
 * looked up in the extension's own dex first; anything else, or any such
 * class the extension does not define, goes through the normal
 * parent-first delegation.
 */
class ExtensionClassLoader(
    dexPath: String?,
    optimizedDirectory: String?,
    librarySearchPath: String?,
    parent: ClassLoader?,
) : DexClassLoader(dexPath, optimizedDirectory, librarySearchPath, parent) {

    /**
     * Child-first lookup for these prefixes lets the extension's own copy win over a class of the
     * same name in the parent.
     */
    public override fun loadClass(name: String, resolve: Boolean): Class<*> {
        if ((name.startsWith("com.anymex.") ||
            name.startsWith("com.elvarex.") ||
            name.startsWith("eu.kanade."))
        ) {
            val cls = try {
                findClass(name)
            } catch (e: Throwable) {
                // Any failure, not only ClassNotFoundException, falls back to parent-first
                // loading.
                null
            }
            if (cls != null) {
                if (resolve) resolveClass(cls)
                return cls
            }
        }

        return super.loadClass(name, resolve)
    }
}
