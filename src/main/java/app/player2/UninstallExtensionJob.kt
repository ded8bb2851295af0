/*
 * Runs one of three actions, chosen by kind, when run is called. Kinds 0 and 1 hand the
 * MutableState in source to PlayerUtils or ActionConstants, calling writeFlag when isAnime is set
 * and markTimestamp otherwise, then return Unit. Any other kind uninstalls an extension: it
 * deletes the matching APK files, removes the cached icon, logs the outcome, reloads the
 * repository and returns true.
 */
package app.player2

import androidx.compose.runtime.MutableState
import app.chat3.ActionConstants
import app.cast.AppContext
import app.extensions.ExtensionRepository2
import app.extensions.ExtensionUtils
import java.io.File

class UninstallExtensionJob(
    private val kind: Int,
    private val isAnime: Boolean,
    private val source: Any?,
    private val extensionName: Any?
) {
    @Suppress("UNCHECKED_CAST")
    fun run(): Any? {
        when (kind) {
            0 -> {
                val isVideoActive = source as MutableState<Boolean>
                if (isAnime) {
                    PlayerUtils.writeFlag(isVideoActive, true)
                } else {
                    // For this kind, extensionName holds a second MutableState and not a name.
                    PlayerUtils.markTimestamp(extensionName as MutableState<Boolean>, isVideoActive, false)
                }
                return Unit
            }
            1 -> {
                val isVideoActive = source as MutableState<Boolean>
                if (isAnime) {
                    ActionConstants.writeFlag(isVideoActive, true)
                } else {
                    ActionConstants.markTimestamp(extensionName as MutableState<Boolean>, isVideoActive, false)
                }
                return Unit
            }
            else -> {
                val repo = source as ExtensionRepository2
                val name = extensionName as String
                // prepare runs before any file is touched.
                repo.prepare()
                val dir = File(
                    AppContext.get().filesDir,
                    if (isAnime) "exts" else "exts_manga"
                )
                val anchor = File(dir, "$name.apk").takeIf { it.exists() }
                // deleted becomes true only if the file is gone after the delete call, and a
                // missing anchor leaves it false.
                var deleted = anchor?.let { ExtensionUtils.deleteFileIfExists(it); !it.exists() } ?: false
                // listFiles returns null for a missing or unreadable directory, which gives an
                // empty loop. The match ignores case, so "Foo.APK" is caught for the name "Foo".
                for (sibling in dir.listFiles()?.filter {
                    it.isFile && it.extension.equals("apk", ignoreCase = true) && it.nameWithoutExtension == name
                } ?: emptyList()) {
                    ExtensionUtils.deleteFileIfExists(sibling)
                    // Once any deletion succeeds, deleted stays true.
                    deleted = deleted || !sibling.exists()
                }
                // The result of deleting the icon is ignored.
                File(AppContext.get().cacheDir, "${name}_icon.png").let { if (it.exists()) it.delete() }
                repo.log("Uninstalled extension: $name (apkDeleted=$deleted)")
                repo.reload(isAnime)
                // The result is true whether or not any file was deleted.
                return true
            }
        }
    }

}
