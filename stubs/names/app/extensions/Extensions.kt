// Stand-in for the list of installed Aniyomi extension packages (no APK is installed here): lists none.
package app.extensions

object Extensions {
    fun getInstalledExtensions(): List<ExtensionSource> = emptyList()
}
